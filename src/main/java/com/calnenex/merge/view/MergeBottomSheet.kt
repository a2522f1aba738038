/*
 * Shows a bottom sheet that asks the user to confirm an account merge. In e-mail mode the merge
 * goes straight to MergeHelper; in phone mode it must first be confirmed with a one-time code.
 * onCreate reads the arguments that pick the mode and supply a Response, and the getters take the
 * country code, phone and e-mail from its gift data when a gift id is given, or from its user info
 * otherwise. For +91 numbers the code is sent and checked through MergeHelper's server calls;
 * other numbers use Firebase phone auth, whose callbacks store the verification id and resend
 * token that submit and resend read later. The keep button must be pressed before submit, because
 * it reveals the code view and sets up the Firebase instance, callbacks and resend countdown;
 * onDestroyView signs out of Firebase and stops the countdown.
 */
package com.calnenex.merge.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.lantefen.library.R as LibraryR
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.BottomSheetMergeBinding
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.helper.setViewsLoading
import com.calnenex.merge.helper.MergeHelper
import com.calnenex.otpcustomview.otpedittext.OTPListener
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.GiftMergeProperties
import com.calnenex.server.properties.MergeGenerateOtpProperties
import com.calnenex.server.properties.MergeGiftValidateOtpProperties
import com.calnenex.server.properties.MergeSpecialScreenValidateOtpProperties
import com.calnenex.server.properties.PhoneLoginProperties
import com.calnenex.views.CustomTypefaceSpan

import java.util.concurrent.TimeUnit

import merge.MergeAuthResultListener

/**
 * Handles clicks for its own keep, submit and close buttons, and is the OTPListener of the code
 * field, which enables or disables submit.
 */
class MergeBottomSheet : BaseBottomSheetFragment(), View.OnClickListener, OTPListener {

    private lateinit var bottomSheetMergeBinding: BottomSheetMergeBinding
    /**
     * True selects e-mail mode, where keep merges at once and no code is asked for; false selects
     * the phone-code flow.
     */
    private var emailMerge: Boolean = false
    /**
     * Feeds the countryCode, receiverPhone and receiverEmail getters; it stays null when the
     * RESPONSE argument is absent, and the getters then give empty strings.
     */
    private var response: Response? = null
    /**
     * This and auth are assigned only when keep takes the Firebase path (a country code other than
     * +91); submit and resend on that path read them afterwards.
     */
    private lateinit var phoneAuthCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    private lateinit var auth: FirebaseAuth
    /**
     * Set by onCodeSent; while it is null, a resend starts a new verification instead of a forced
     * resend.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Counts countdown rounds: the first keep press makes it 1 and each resend link tap adds one.
     */
    var resendCount: Int = 0
    /**
     * Replaced by a new 60-second timer on every onMergeOtpResend call, so onDestroyView can only
     * cancel the latest one.
     */
    lateinit var countDownTimer: CountDownTimer
    var giftMergeProperties: GiftMergeProperties? = null
    var progressLoader: ProgressLoader? = null
    var mergeHelper: MergeHelper? = null
    private lateinit var tvSumbit: TextView
    private lateinit var loaderProgress: ProgressBar
    /**
     * Filled by onCodeSent and paired with the typed code to build the Firebase credential on
     * submit; it stays empty until a code has been sent.
     */
    private var verificationId = ""
    /**
     * With the <= check in onFinish, the link appears after rounds 1 to 5, so the Firebase path
     * allows the first send plus five resends; at a count of 6 the resend row is hidden.
     */
    private val maxResends = 5
    /**
     * A non-empty giftId switches the getters to the gift data and the server calls to their gift
     * variants; without one, redirectionData identifies the request.
     */
    var giftId = ""
    var redirectionData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DEFAULT_FLAGS is 0, the STYLE_NORMAL value, so only the full-width theme changes how the
        // dialog looks.
        setStyle(
            DEFAULT_FLAGS,
            R.style.FullWidthBottomSheetDialog
        )

        val args = arguments
        // Missing arguments fall back to false and empty strings.
        emailMerge = args?.getBoolean("is_email_merge") == true
        giftId = args?.getString("KEY_GIFT_ID", "") ?: ""
        redirectionData = args?.getString("KEY_REDIRECTION_DATA", "") ?: ""
        // A null RESPONSE argument leaves response null.
        if (args?.getSerializable("RESPONSE") != null) {
            response = args.getSerializable("RESPONSE") as Response
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a lateinit field that every other method reads, so nothing may
        // use it before this runs.
        bottomSheetMergeBinding =
            BottomSheetMergeBinding.inflate(inflater, container, false);
        return bottomSheetMergeBinding.root;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // auth and countDownTimer are lateinit and only set on the Firebase keep path; if they
        // were never assigned, the access throws and the catch logs it. Each cleanup has its own
        // try, so a failed sign-out still lets the timer be cancelled.
        try {
            // Clears the signed-in Firebase user and its cached token
            auth.signOut()
        } catch (e: Exception) {
            Logger.logException(e)
        }
        try {
            countDownTimer.cancel()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Starts the one-minute wait before another code can be requested, and when it ends turns the
     * sending text into a tappable resend link.
     */
    override fun onMergeOtpResend() {
        super.onMergeOtpResend()
        // Incremented before the timer starts, so the check in onFinish sees how many rounds have
        // run so far.
        resendCount++
        var otpResendMsg = getString(R.string.msg_resend_otp)
        bottomSheetMergeBinding.tvResendOtpSending.text = otpResendMsg
        // 60000 ms in 1000 ms steps gives one tick per second.
        countDownTimer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds the remaining time down, so 59999 ms left shows as 59.
                otpResendMsg =
                    getString(R.string.text_otp_wait_sec, (millisUntilFinished / 1000).toString())
                bottomSheetMergeBinding.tvResendOtpCountdown.text = otpResendMsg
            }

            override fun onFinish() {
                // The limit is checked only when a countdown ends, so the last allowed round still
                // runs its full minute before the row is hidden.
                if (resendCount <= maxResends) {
                    bottomSheetMergeBinding.tvResendOtpSub.visibility = View.VISIBLE
                    // A ClickableSpan only receives taps when its TextView uses
                    // LinkMovementMethod.
                    bottomSheetMergeBinding.tvResendOtpSending.movementMethod = LinkMovementMethod.getInstance()

                    val resendOtpClickable: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            // Copies the field into a local so the null check below still holds
                            // when the value is passed to setForceResendingToken.
                            val resendToken = resendToken
                            // Resend follows the same split as the keep button: Firebase for other
                            // country codes, and the server through sendOtp for +91.
                            if (countryCode != "+91") {
                                // For example, +44 and 123 give +44123, the form handed to
                                // Firebase.
                                val phoneNum = countryCode + receiverPhone
                                try {
                                    setViewsLoading(
                                        true,
                                        tvSumbit,
                                        loaderProgress,
                                        bottomSheetMergeBinding.verifyCode
                                    )
                                    // Without a token Firebase starts a new verification; with one
                                    // it forces a fresh SMS for the same number.
                                    if (resendToken == null) {
                                        PhoneAuthProvider.verifyPhoneNumber(
                                            PhoneAuthOptions.Builder(auth)
                                                .setPhoneNumber(phoneNum)
                                                .setTimeout(60L, TimeUnit.SECONDS)
                                                .setActivity(requireActivity())
                                                .setCallbacks(phoneAuthCallbacks)
                                                .build()
                                        )
                                    } else {
                                        PhoneAuthProvider.verifyPhoneNumber(
                                            PhoneAuthOptions.Builder(auth)
                                                .setPhoneNumber(phoneNum)
                                                .setTimeout(60L, TimeUnit.SECONDS)
                                                .setActivity(requireActivity())
                                                .setCallbacks(phoneAuthCallbacks)
                                                .setForceResendingToken(resendToken)
                                                .build()
                                        )
                                    }
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                    setViewsLoading(
                                        false,
                                        tvSumbit,
                                        loaderProgress,
                                        bottomSheetMergeBinding.verifyCode
                                    )
                                }
                                // Raises resendCount and restarts the countdown; in this method
                                // the +91 branch reaches only sendOtp.
                                onMergeOtpResend()
                            } else
                                sendOtp()
                        }
                    }
                    // All three spans cover the whole string, so the entire resend text is green,
                    // bold in the semibold font, and tappable.
                    val resendOtpSpBuilder = SpannableString(
                        resources.getString(R.string.text_resend_otp)
                    )
                    resendOtpSpBuilder.setSpan(
                        resendOtpClickable, 0, resendOtpSpBuilder.length,
                        0
                    )
                    resendOtpSpBuilder.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.maingreen
                            )
                        ), 0, resendOtpSpBuilder.length, 0
                    )
                    resendOtpSpBuilder.setSpan(
                        CustomTypefaceSpan(
                            Typeface.create(
                                ResourcesCompat.getFont(
                                    requireContext(),
                                    LibraryR.font.metropolis_semibold
                                ), Typeface.BOLD
                            )
                        ), 0, resendOtpSpBuilder.length, 0
                    );
                    bottomSheetMergeBinding.tvResendOtpSending.text = resendOtpSpBuilder
                    // text_otp_expired takes the current round count as its argument.
                    otpResendMsg = getString(R.string.text_otp_expired, resendCount)
                    bottomSheetMergeBinding.tvResendOtpCountdown.text = otpResendMsg
                } else bottomSheetMergeBinding.tvResendOtpSub.visibility = View.GONE


            }
        }
        countDownTimer.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Submit and close sit in the OTP view, which stays hidden until keep is pressed.
        bottomSheetMergeBinding.tvKeepButton.setOnClickListener(this)
        bottomSheetMergeBinding.verifyCode.setOnClickListener(this)
        bottomSheetMergeBinding.ivCloseOtp.setOnClickListener(this)
        progressLoader = ProgressLoader(requireContext())
        // Where the gift names no number or address, the signed-in user's own stands in the texts.
        mergeHelper = MergeHelper(
            requireActivity(),
            receiverPhone.ifEmpty { myPhone },
            receiverEmail.ifEmpty { myAccount },
            giftId,
            redirectionData
        )

        // Runs after MergeHelper is built and before anything else here reads countryCode. A
        // stored 91 becomes +91, which the +91 checks and the countryCode + receiverPhone Firebase
        // numbers depend on.
        response?.giftData?.countryCode =
            "+" + (response?.giftData?.countryCode)
        response?.userInfo?.countryCode =
            "+" + (response?.userInfo?.countryCode)

        // E-mail mode builds its message from styled pieces, the user's own number followed by the
        // receiver's e-mail, and wires up no OTP views.
        if (emailMerge) {
            var mobileNumber = myPhone
            bottomSheetMergeBinding.tvMergeMessage.text =
                TextUtils.concat(
                    getString(R.string.text_attempting_to_merge),
                    " ",
                    Utils.coloredFontText(
                        LibraryR.font.metropolis_medium,
                        R.color.text_attempt,
                        getString(R.string.msg_email_and_mobile_merge_email_use, mobileNumber)
                    ),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_regular,
                        R.color.light_gray,
                        getString(R.string.text_and)
                    ),
                    " ",
                    Utils.coloredFontText(
                        LibraryR.font.metropolis_medium,
                        R.color.text_attempt,
                        getString(
                            R.string.msg_email_and_mobile_merge_email_instead,
                            receiverEmail
                        )
                    ),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_regular,
                        R.color.light_gray,
                        getString(R.string.text_instead)
                    )
                )
            bottomSheetMergeBinding.tvKeepButton.text = getText(R.string.text_keep_current_ac)
        } else {
            // tvSumbit and loaderProgress are bound only in phone mode, which is also the only
            // mode that registers the OTP listener that calls onOtpStateChanged.
            loaderProgress = bottomSheetMergeBinding.verifyCode.findViewById(R.id.loader_progress)
            tvSumbit = bottomSheetMergeBinding.verifyCode.findViewById(R.id.tv_submit)
            tvSumbit.text = getString(R.string.text_submit)
            // Submit starts disabled; onOtpStateChanged turns it on once the OTP field reports
            // that it may be used.
            bottomSheetMergeBinding.verifyCode.isEnabled = false
            bottomSheetMergeBinding.otp.setListener(this)
            tvSumbit.isEnabled = false
            // Has a space between code and number, unlike the Firebase number, because it is only
            // displayed.
            val mobileNumber = "$countryCode $receiverPhone"
            bottomSheetMergeBinding.tvMergeMessage.text =
                TextUtils.concat(
                    getString(R.string.text_you_are_attempting_to_merge_with_otp),
                    " ",
                    Utils.coloredFontText(
                        LibraryR.font.metropolis_medium,
                        R.color.text_attempt,
                        getString(
                            R.string.msg_email_and_mobile_merge_email_instead,
                            receiverEmail.ifEmpty { myAccount }
                        )
                    ),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_regular,
                        R.color.light_gray,
                        getString(R.string.str_attached_with)
                    ),
                    " ",
                    Utils.coloredFontText(
                        LibraryR.font.metropolis_medium,
                        R.color.text_attempt,
                        getString(R.string.msg_email_and_mobile_merge_email_instead, mobileNumber)
                    ),
                    " ",
                    Utils.coloredFontText(
                        R.font.metropolis_regular,
                        R.color.light_gray,
                        getString(R.string.str_merge_with)
                    )
                )
            bottomSheetMergeBinding.tvKeepButton.text = getText(R.string.text_keep_current)
            bottomSheetMergeBinding.tvKeepEmail.text =
                getString(R.string.msg_keep_login_with_otp, countryCode, receiverPhone)
        }

        // Every opening starts on the confirmation view; keep switches to the OTP view.
        bottomSheetMergeBinding.clMergeView.visibility = View.VISIBLE
        bottomSheetMergeBinding.clOtpView.visibility = View.GONE
        // Built from the getters after the + prefix has been added, and passed to both mergeGift
        // and verifyOtp.
        giftMergeProperties = GiftMergeProperties(
            receiverPhone,
            countryCode,
            receiverEmail,
            response?.mergeableData
        )
        var phoneLoginProperties: PhoneLoginProperties? =
            PhoneLoginProperties(countryCode, receiverPhone)
    }

    /**
     * Applies the OTP field's reported state to both the submit container and its label.
     */
    override fun onOtpStateChanged(enabled: Boolean) {
        bottomSheetMergeBinding.verifyCode.isEnabled = enabled
        tvSumbit.isEnabled = enabled
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        // Submit checks the typed code.
        if (viewId != null && viewId == R.id.verifyCode) {
            // +91 numbers are verified through the server, others through Firebase phone auth
            if (countryCode != "+91") {
                try {
                    progressLoader?.showLoader()
                    // verificationId comes from onCodeSent; if building the credential or signing
                    // in throws, the exception is logged and the loader cancelled.
                    val credential = PhoneAuthProvider.getCredential(
                        verificationId,
                        bottomSheetMergeBinding.otp.otp.toString()
                    )
                    val task = auth.signInWithCredential(credential)
                    // Both listeners get a MergeAuthResultListener built with this sheet.
                    task.addOnCompleteListener(requireActivity(), MergeAuthResultListener(this))
                    task.addOnFailureListener(requireActivity(), MergeAuthResultListener(this))
                } catch (e: Exception) {
                    Logger.logException(e)
                    progressLoader?.cancel()
                }
            } else {
                // Without a gift id the code is checked against redirectionData, otherwise against
                // the gift id. The typed code is sent as an Int, so 012345 is sent as 12345.
                if (TextUtils.isEmpty(giftId))
                    mergeHelper?.verifyOtp(
                        MergeSpecialScreenValidateOtpProperties(
                            redirectionData,
                            bottomSheetMergeBinding.otp.otp.toString().toInt()
                        ), emailMerge, giftMergeProperties, this, giftId
                    )
                else mergeHelper?.verifyOtp(
                    MergeGiftValidateOtpProperties(
                        giftId,
                        bottomSheetMergeBinding.otp.otp.toString().toInt()
                    ), emailMerge, giftMergeProperties, this, giftId
                )
            }
            // Applied after verification has been started on either path.
            Widget.preventDoubleClick(view)
        } else if (viewId != null && viewId == R.id.tvKeepButton) {
            // In phone mode keep sends a code and switches to the OTP view; in e-mail mode it
            // merges directly.
            if (!emailMerge) {
                if (countryCode != "+91") {
                    // The instance and callbacks are created again on every press, replacing the
                    // ones used by later submit and resend.
                    auth = FirebaseAuth.getInstance()
                    phoneAuthCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                        override fun onVerificationFailed(exception: FirebaseException) {
                            try {
                                setViewsLoading(
                                    false,
                                    tvSumbit,
                                    loaderProgress,
                                    bottomSheetMergeBinding.verifyCode
                                )
                                Toast.makeText(
                                    context,
                                    exception.message.toString(),
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: Exception) {
                                Logger.logException(e)
                                setViewsLoading(
                                    false,
                                    tvSumbit,
                                    loaderProgress,
                                    bottomSheetMergeBinding.verifyCode
                                )
                            }
                        }

                        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                            try {
                                setViewsLoading(
                                    false,
                                    tvSumbit,
                                    loaderProgress,
                                    bottomSheetMergeBinding.verifyCode
                                )
                                // Verification finished without typing, so the field is filled
                                // with the received code; a null smsCode becomes empty.
                                bottomSheetMergeBinding.otp.setOTP(credential.smsCode ?: "")
                            } catch (e: Exception) {
                                Logger.logException(e)
                                setViewsLoading(
                                    false,
                                    tvSumbit,
                                    loaderProgress,
                                    bottomSheetMergeBinding.verifyCode
                                )
                            }
                        }

                        override fun onCodeSent(
                            verificationId: String,
                            token: PhoneAuthProvider.ForceResendingToken
                        ) {
                            try {
                                Toast.makeText(
                                    activity,
                                    getString(R.string.text_otp_sent),
                                    Toast.LENGTH_LONG
                                ).show()
                                setViewsLoading(
                                    false,
                                    tvSumbit,
                                    loaderProgress,
                                    bottomSheetMergeBinding.verifyCode
                                )
                                // Qualified because the parameter has the same name as the field.
                                this@MergeBottomSheet.verificationId = verificationId
                                resendToken = token
                            } catch (e: Exception) {
                                Logger.logException(e)
                                setViewsLoading(
                                    false,
                                    tvSumbit,
                                    loaderProgress,
                                    bottomSheetMergeBinding.verifyCode
                                )
                            }
                        }

                        override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                            super.onCodeAutoRetrievalTimeOut(verificationId)
                            // Auto-retrieval gave up after the 60-second timeout, and only the
                            // dialog loader is cancelled.
                            progressLoader?.cancel()
                        }
                    }
                    val phoneNum = countryCode + receiverPhone
                    try {
                        setViewsLoading(
                            true,
                            tvSumbit,
                            loaderProgress,
                            bottomSheetMergeBinding.verifyCode
                        )
                        PhoneAuthProvider.verifyPhoneNumber(
                            PhoneAuthOptions.Builder(auth)
                                .setPhoneNumber(phoneNum)
                                .setTimeout(60L, TimeUnit.SECONDS)
                                .setActivity(requireActivity())
                                .setCallbacks(phoneAuthCallbacks)
                                .build()
                        )
                    } catch (e: Exception) {
                        Logger.logException(e)
                        progressLoader?.cancel()
                        setViewsLoading(
                            false,
                            tvSumbit,
                            loaderProgress,
                            bottomSheetMergeBinding.verifyCode
                        )
                    }
                    // Starts the first countdown right after the request, whether or not the
                    // request threw.
                    onMergeOtpResend()
                } else
                    sendOtp()
                // Runs for both country paths, so the OTP view shows even when the request failed.
                bottomSheetMergeBinding.clOtpView.visibility = View.VISIBLE
                bottomSheetMergeBinding.clMergeView.visibility = View.GONE
            } else {
                // Passes true with giftMergeProperties, then closes the sheet without waiting for
                // the merge result.
                mergeHelper?.mergeGift(giftMergeProperties, true)
                dismiss()
            }
        } else if (viewId != null && viewId == R.id.ivCloseOtp) {
            dismiss()
        }
    }

    /**
     * Asks MergeHelper for a server-sent code. It passes DataProperties with redirectionData when
     * there is no gift id and MergeGenerateOtpProperties otherwise, and giftId goes along in both
     * cases.
     */
    private fun sendOtp() {
        mergeHelper?.generateOtp(
            requireContext(),
            if (TextUtils.isEmpty(giftId))
                DataProperties(redirectionData)
            else
                MergeGenerateOtpProperties(giftId),
            giftId
        )
    }

    /**
     * Recomputed on every read, so it reflects the + prefix added in onViewCreated. Gift data is
     * used when giftId is non-empty and user info otherwise; a missing response or field gives an
     * empty string.
     */
    val countryCode: String
        get() = if (!TextUtils.isEmpty(giftId)) {
            response?.giftData?.countryCode ?: ""
        } else {
            response?.userInfo?.countryCode ?: ""
        }

    /**
     * Same source choice as countryCode, so the code and the number always come from the same
     * record.
     */
    val receiverPhone: String
        get() = if (!TextUtils.isEmpty(giftId)) {
            response?.giftData?.receiverPhone ?: ""
        } else {
            response?.userInfo?.receiverPhone ?: ""
        }

    /**
     * Same source choice; when it is empty, onViewCreated shows and passes myAccount instead.
     */
    val receiverEmail: String
        get() = if (!TextUtils.isEmpty(giftId)) {
            response?.giftData?.receiverEmail ?: ""
        } else {
            response?.userInfo?.receiverEmail ?: ""
        }

    /** The signed-in user's number, and e-mail address (or name when there is none). */
    private val myPhone: String
        get() = DatabaseHelper.getCurrentUser()?.let { "+${it.countryCode} ${it.phone}" } ?: ""

    /**
     * Gives an empty string when DatabaseHelper has no current user, and the ifEmpty fallbacks in
     * onViewCreated then pass that on unchanged.
     */
    private val myAccount: String
        get() = DatabaseHelper.getCurrentUser()?.let { it.email.ifEmpty { it.name } } ?: ""

    companion object {
        /**
         * Passed to setStyle as the dialog style; 0 is the STYLE_NORMAL value.
         */
        const val DEFAULT_FLAGS = 0
    }

}

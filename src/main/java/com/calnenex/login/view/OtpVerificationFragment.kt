/*
 * Runs the one-time-code step of phone sign-in and sign-up, using one of two paths chosen by the
 * "IN" country code. On the backend path the typed code goes to LoginViewModel, and replies come
 * back through observed LiveData into handleOtpVerifyResponse, or into handleLoginResponse for
 * resends. On the Firebase path, verifyPhoneNumber sends the SMS, onCodeSent stores the
 * verification ID and resend token, and tapping Verify signs in with a credential whose outcome
 * goes to OtpVerificationListener. Both paths share a 60-second countdown that gates a resend
 * link, with resendCount capping how many resends are offered. Arguments are read in onCreate,
 * before onViewCreated uses them to build labels and phone numbers.
 */
package com.calnenex.login.view

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels

import com.lantefen.library.R
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentOtpVerificationBinding
import com.calnenex.helper.BaseFragment
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
import com.calnenex.helper.setViewsLoading
import com.calnenex.home.view.DashboardActivity
import com.calnenex.login.viewmodel.LoginViewModel
import com.calnenex.otpcustomview.otpedittext.OTPListener
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.PhoneLoginProperties
import com.calnenex.server.properties.RegisterPhoneProperties
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.views.CustomTypefaceSpan

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class OtpVerificationFragment : Hilt_OtpVerificationFragment(), OTPListener, View.OnClickListener {

    /**
     * Inflated in onCreateView and read by the Firebase callbacks and timer callbacks, which is
     * why onDestroyView cancels the timer.
     */
    lateinit var fragmentOtpVerificationBinding: FragmentOtpVerificationBinding

    /**
     * Looked up inside verifyLayout, and always passed together with loaderProgress and
     * verifyLayout to setViewsLoading to switch between the button label and the spinner.
     */
    lateinit var tvSumbit: TextView

    lateinit var loaderProgress: ProgressBar

    private lateinit var auth: FirebaseAuth
    private lateinit var phoneAuthCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    /**
     * Stays null until onCodeSent runs; when set, the resend link passes it to
     * setForceResendingToken.
     */
    private var mResendToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     * Set to true only when Firebase reads the SMS code itself, and never set back to false here;
     * while true, a valid code makes onOtpStateChanged press Verify automatically.
     */
    private var isAutoVerified = false
    val loginViewModel: LoginViewModel by viewModels()

    var dialCode: String = ""
    private var countryCode: String = ""
    var mobileNumber: String = ""
    var pageFrom: String = ""
    var userName = ""
    /**
     * Resends are counted from 1, and the link is offered while resendCount <= 5: the first expiry
     * shows it at count 1, and after the fifth resend the count is 6, so the next expiry hides it.
     */
    private val MAX_RESEND_COUNT = 5
    private var resendCount = 1
    private var mVerificationId: String? = ""
    /**
     * Kept so that a restart can cancel the running countdown and onDestroyView can stop it before
     * the binding goes away.
     */
    private var otpCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because toString() is called on a nullable String, a missing argument becomes the text
        // "null" rather than an empty string; the defaults for page_from and user_name apply only
        // when arguments exist.
        dialCode = arguments?.getString("dial_code").toString()
        countryCode = arguments?.getString("country_code").toString()
        mobileNumber = arguments?.getString("mobile_number").toString()
        pageFrom = arguments?.getString("page_from", "").toString()
        userName = arguments?.getString("user_name", "").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentOtpVerificationBinding = FragmentOtpVerificationBinding.inflate(inflater)
        return fragmentOtpVerificationBinding.root
    }

    /**
     * Cancelling the timer stops onTick and onFinish from writing to a destroyed binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        otpCountDownTimer?.cancel()
        otpCountDownTimer = null
        // auth is lateinit and is set only in onViewCreated, so if the view was never created,
        // signOut would throw an uninitialized-property exception; the catch logs that exception
        // instead.
        try {
            auth.signOut()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the Firebase callbacks, the resend link or onClick use it.
        auth = FirebaseAuth.getInstance()

        tvSumbit = fragmentOtpVerificationBinding.verifyLayout.findViewById(R.id.tv_submit)
        loaderProgress = fragmentOtpVerificationBinding.verifyLayout.findViewById(R.id.loader_progress)

        tvSumbit.text = getString(R.string.lbl_verify)
        fragmentOtpVerificationBinding.textSubTitle.text =
            getString(R.string.txt_otp_verify_sub, dialCode, mobileNumber)

        // Any pageFrom other than "sign_up" or "sign_in", including the "null" text from a missing
        // argument, leaves the layout's default labels.
        if (pageFrom == "sign_up") {
            fragmentOtpVerificationBinding.textResendOtp.text = getString(R.string.lbl_not_received_otp)
            fragmentOtpVerificationBinding.textSwitchPage.text = getString(R.string.br)
        } else if (pageFrom == "sign_in") {
            fragmentOtpVerificationBinding.textResendOtp.text = getString(2131952190)
            fragmentOtpVerificationBinding.textSwitchPage.text = getString(R.string.txt_laptop)
        }

        // OR-ing in the underline flag keeps the paint flags the text view already has.
        fragmentOtpVerificationBinding.textSwitchPage.paintFlags =
            fragmentOtpVerificationBinding.textSwitchPage.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Verify stays disabled until onOtpStateChanged reports a valid code.
        fragmentOtpVerificationBinding.verifyLayout.isEnabled = false
        tvSumbit.isEnabled = false

        fragmentOtpVerificationBinding.verifyLayout.setOnClickListener(this)
        fragmentOtpVerificationBinding.imageBackBtn.setOnClickListener(this)
        fragmentOtpVerificationBinding.textSignin.setOnClickListener(this)
        fragmentOtpVerificationBinding.textCall.setOnClickListener(this)

        fragmentOtpVerificationBinding.otpEditText.setListener(this)

        // Indian numbers are verified by the backend, all others through Firebase phone auth
        if (countryCode != "IN") {
            // Stored in a field so the resend link can pass the same callbacks to its own
            // verifyPhoneNumber call.
            phoneAuthCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // Called when automatic SMS retrieval gives up after the 60-second timeout;
                // clearing the loading state lets the user type the code.
                override fun onCodeAutoRetrievalTimeOut(s: String) {
                    super.onCodeAutoRetrievalTimeOut(s)
                    setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                }

                // The verification ID is required later by onClick to build the credential, and
                // the token allows a forced resend.
                override fun onCodeSent(
                    verificationId: String,
                    forceResendingToken: PhoneAuthProvider.ForceResendingToken
                ) {
                    try {
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                        mVerificationId = verificationId
                        mResendToken = forceResendingToken
                    } catch (e: Exception) {
                        Logger.logException(e)
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                    }
                }

                // Firebase reports verification done without the user typing a code, so the
                // loading state is cleared first and each branch below decides what to do next.
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    try {
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                        val smsCode = credential.smsCode
                        if (smsCode == null) {
                            // smsCode is null when Firebase verifies without reading an SMS. The
                            // credential is then used to sign in directly.
                            setViewsLoading(true, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                            auth.signInWithCredential(credential)
                                .addOnCompleteListener(
                                    requireActivity(),
                                    OtpVerificationListener(this@OtpVerificationFragment)
                                )
                                .addOnFailureListener(
                                    requireActivity(),
                                    OtpVerificationListener(this@OtpVerificationFragment)
                                )
                        } else {
                            // The flag is set before setOTP, because filling the field fires
                            // onOtpStateChanged, which must already see it as true to click
                            // Verify.
                            isAutoVerified = true
                            fragmentOtpVerificationBinding.otpEditText.setOTP(smsCode)
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                    }
                }

                // Shows Firebase's own error text; loading is cleared so the user can go back or
                // retry.
                override fun onVerificationFailed(e: FirebaseException) {
                    try {
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                        Toast.makeText(context, e.message.toString(), Toast.LENGTH_LONG).show()
                    } catch (e: Exception) {
                        Logger.logException(e)
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                    }
                }
            }

            // dialCode is used with any leading "+" kept, while the backend calls strip it; for
            // example, "+44" and "7700000000" become "+447700000000".
            val firebasePhoneNumber = dialCode + mobileNumber

            try {
                // The spinner stays on until onCodeSent, onVerificationCompleted,
                // onVerificationFailed or onCodeAutoRetrievalTimeOut clears it.
                setViewsLoading(true, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                val newOption: PhoneAuthOptions.Builder = PhoneAuthOptions.newBuilder(auth)
                newOption.setPhoneNumber(firebasePhoneNumber)
                // Matches the 60000 ms countdown, so the resend link appears about when Firebase's
                // auto-retrieval window ends.
                newOption.setTimeout(60L, TimeUnit.SECONDS)
                newOption.setActivity(requireActivity())
                newOption.setCallbacks(phoneAuthCallbacks)
                PhoneAuthProvider.verifyPhoneNumber(newOption.build())
            } catch (e: Exception) {
                Logger.logException(e)
                setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
            }
        }

        // The countdown runs on both paths, so a resend link is offered even if Firebase setup
        // threw.
        startOtpCountdown()

        // Both the verify-login and register-verify results go to the same handler, which finishes
        // the flow on status 200.
        observeLiveData(
            this, loginViewModel.otpResult, ::handleOtpVerifyResponse
        )

        observeLiveData(
            this, loginViewModel.verifiedLoginResult, ::handleOtpVerifyResponse
        )

        // loginResult carries the reply to a backend resend request.
        observeLiveData(
            this, loginViewModel.loginResult, ::handleLoginResponse
        )
    }

    /**
     * A resend counts only when the backend returns status 200: resendCount goes up and the
     * countdown restarts. Other statuses and outcomes are ignored, apart from the no-internet
     * toast.
     */
    private fun handleLoginResponse(result: ApiResult<Any>) {
        when (result) {
            is ApiResult.Loading -> {
            }
            is ApiResult.SessionExpire -> {
            }
            is ApiResult.ValidationError -> {
            }
            is ApiResult.Success -> {
                (result.data as BaseResponse?)?.let { res ->
                    when (res.statusCode) {
                        200 -> {
                            resendCount++
                            startOtpCountdown()
                        }
                    }
                }
            }
            is ApiResult.Error -> {
            }
            is ApiResult.NoInternet -> {
                Toast.makeText(context, getString(R.string.internetIssue), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Handles the result of a backend code check; Loading shows the spinner, and Success, Error or
     * NoInternet clear it.
     */
    private fun handleOtpVerifyResponse(result: ApiResult<Any>) {
        when (result) {
            is ApiResult.Loading -> {
                setViewsLoading(true, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
            }
            is ApiResult.SessionExpire -> {
            }
            is ApiResult.ValidationError -> {
            }
            is ApiResult.Success -> {
                (result.data as BaseResponse?)?.let { res ->
                    setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                    when (res.statusCode) {
                        200 -> {
                            // Passes the server's response payload and the page origin to
                            // LoginViewModel's companion handler before any navigation happens.
                            LoginViewModel.handleLoginResponse(res.response, pageFrom)
                            BroadCastHelper.sendNetworkTryAgain(true)
                            Toast.makeText(
                                context, getString(R.string.txt_login_success), Toast.LENGTH_LONG
                            ).show()
                            // With a pending deep link, DashboardActivity is started and the
                            // current activity is left open; otherwise the hosting activity is
                            // finished.
                            if (!TextUtils.isEmpty(SplashScreenActivity.deepLinkUrl)) {
                                val intent = Intent(context, DashboardActivity::class.java)
                                startActivity(intent)
                            } else {
                                activity?.finish()
                            }

                            // This runs after the navigation choice, so the deep-link check above
                            // still sees the old value; both saved links are cleared only when
                            // savedUrl is non-empty and differs from the stored refresh token.
                            if ((SplashScreenActivity.savedUrl.isNotEmpty()) &&
                                (SplashScreenActivity.savedUrl != DatabaseHelper.getRefreshToken())
                            ) {
                                Logger.logInfo("Check--removed..$pageFrom")
                                SplashScreenActivity.savedUrl = ""
                                SplashScreenActivity.deepLinkUrl = ""
                            }
                        }
                        // Status 203 shows the server's message and leaves the user on this
                        // screen; other status codes do nothing beyond clearing the loading state.
                        203 -> {
                            Toast.makeText(context, res.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            is ApiResult.Error -> {
                setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }
            is ApiResult.NoInternet -> {
                setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                Toast.makeText(context, getString(R.string.internetIssue), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Restarts a 60-second countdown with 1-second ticks: it restores the header text, which
     * onFinish may have replaced with the resend link, and cancels any earlier timer so two timers
     * never write the same views.
     */
    private fun startOtpCountdown() {
        fragmentOtpVerificationBinding.textEnterOtp.text = getString(R.string.txt_enter_otp_below)
        otpCountDownTimer?.cancel()
        otpCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the remaining time, so 45500 ms shows 45.
                fragmentOtpVerificationBinding.textTimer.text = getString(
                    R.string.txt_timer,
                    "${(millisUntilFinished / 1000).toString()}"
                )
            }

            override fun onFinish() {
                if (resendCount <= MAX_RESEND_COUNT) {
                    fragmentOtpVerificationBinding.layoutResend.visibility = View.VISIBLE
                    // Without LinkMovementMethod the ClickableSpan in the header text would not
                    // receive taps.
                    fragmentOtpVerificationBinding.textEnterOtp.movementMethod = LinkMovementMethod.getInstance()
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // On the Firebase path the count is raised and the countdown restarted
                            // at the moment of the tap; on the backend path both wait for a 200
                            // reply in handleLoginResponse.
                            if (countryCode != "IN") {
                                val firebasePhoneNumber = dialCode + mobileNumber
                                val resendCallbacks = mResendToken
                                try {
                                    resendCount++
                                    startOtpCountdown()
                                    val newOption: PhoneAuthOptions.Builder =
                                        PhoneAuthOptions.newBuilder(auth)
                                    newOption.setPhoneNumber(firebasePhoneNumber)
                                    newOption.setTimeout(60L, TimeUnit.SECONDS)
                                    newOption.setActivity(requireActivity())
                                    newOption.setCallbacks(phoneAuthCallbacks)
                                    // The force-resend token is added only once onCodeSent has
                                    // supplied one; without it the request is sent as an ordinary
                                    // verification.
                                    if (resendCallbacks != null) {
                                        newOption.setForceResendingToken(resendCallbacks)
                                    }
                                    PhoneAuthProvider.verifyPhoneNumber(newOption.build())
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                    setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                                }
                            } else {
                                // Asks the backend for a new code using the dial code without "+",
                                // and sends no code value; the reply arrives through loginResult.
                                val properties = PhoneLoginProperties(dialCode.replace("+", ""), mobileNumber)
                                loginViewModel.loginWithPhone(properties)
                            }
                        }
                    }

                    val string = SpannableString(
                        resources.getString(R.string.txt_resend_otp)
                    )
                    // Each span covers the whole string, from 0 to its length, so the entire
                    // "resend" text is clickable, green and bold.
                    string.setSpan(clickableSpan, 0, string.length, 0)
                    string.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.green
                            )
                        ),
                        0,
                        string.length,
                        0
                    )
                    string.setSpan(
                        CustomTypefaceSpan(
                            Typeface.create(
                                ResourcesCompat.getFont(
                                    requireContext(),
                                    com.lantefen.library.R.font.metropolis_semibold
                                ), Typeface.BOLD
                            )
                        ), 0, string.length, 0
                    )
                    fragmentOtpVerificationBinding.textEnterOtp.text = string
                    // The timer text is replaced by the current resend count once the countdown
                    // has ended.
                    fragmentOtpVerificationBinding.textTimer.text = getString(R.string.txt_resend_count, resendCount)
                } else {
                    // When resends are used up, the resend layout is hidden and the header keeps
                    // the text set when the countdown started.
                    fragmentOtpVerificationBinding.layoutResend.visibility = View.GONE
                }
            }
        }.start()
    }

    /**
     * Verify is enabled only while the code field reports a valid code; an auto-filled code then
     * triggers Verify through performClick, which runs onClick.
     */
    override fun onOtpStateChanged(isValid: Boolean) {
        fragmentOtpVerificationBinding.verifyLayout.isEnabled = isValid
        tvSumbit.isEnabled = isValid
        if (isValid && isAutoVerified) {
            fragmentOtpVerificationBinding.verifyLayout.performClick()
        }
    }

    /**
     * Handles the verify, back and switch-page taps, then always hides the keyboard.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.verifyLayout -> {
                if (countryCode != "IN") {
                    try {
                        setViewsLoading(true, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                        // Pairs the verification ID from onCodeSent with the typed code; any
                        // exception while building the credential or starting sign-in is logged
                        // and clears the spinner.
                        val credential = PhoneAuthProvider.getCredential(
                            mVerificationId!!, fragmentOtpVerificationBinding.otpEditText.otp.toString()
                        )
                        auth.signInWithCredential(credential)
                            .addOnCompleteListener(
                                requireActivity(),
                                OtpVerificationListener(this)
                            )
                            .addOnFailureListener(
                                requireActivity(),
                                OtpVerificationListener(this)
                            )
                    } catch (e: Exception) {
                        Logger.logException(e)
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentOtpVerificationBinding.verifyLayout)
                    }
                } else {
                    // The typed code is parsed as an Int for both backend requests; only "sign_up"
                    // registers, and every other pageFrom value goes to verifyOtp.
                    if (pageFrom == "sign_up") {
                        val properties = RegisterPhoneProperties(
                            userName,
                            dialCode.replace("+", ""),
                            mobileNumber,
                            fragmentOtpVerificationBinding.otpEditText.otp.toString().toInt(),
                            true
                        )
                        loginViewModel.verifyRegisterOtp(properties)
                    } else {
                        val properties = PhoneLoginProperties(
                            dialCode.replace("+", ""),
                            mobileNumber,
                            fragmentOtpVerificationBinding.otpEditText.otp.toString().toInt()
                        )
                        loginViewModel.verifyOtp(properties)
                    }
                }
            }
            R.id.imageBackBtn -> {
                activity?.onBackPressed()
            }
            // Moves to the opposite flow: a user who came from sign-in gets SignUpFragment, and
            // one who came from sign-up gets SignInFragment.
            R.id.textCall -> {
                if (pageFrom == "sign_in") {
                    getOnClickActionReplaceFragment()?.onBackToFragment(SignUpFragment())
                } else if (pageFrom == "sign_up") {
                    getOnClickActionReplaceFragment()?.onBackToFragment(SignInFragment())
                }
            }
        }

        // Runs after every click routed here, including ids with no matching branch.
        this.view?.let { Widget.hideKeyboard(it) }
    }

}

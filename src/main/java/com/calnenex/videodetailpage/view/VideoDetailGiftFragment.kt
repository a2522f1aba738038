/*
 * Lets the user gift a paid video to another person. The screen shows the video's thumbnail, price
 * and access period, and collects the receiver's name, email, phone with dial code, a date and a
 * message. Tapping the payment area checks the fields in order and asks the view model for the
 * receiver's gifted status. If that check allows the gift, the code builds a Razorpay payload for
 * INR prices or a generic gift payload for any other currency. The view model's shareStatus or
 * subscriptionPayment result then carries a checkout URL into PaymentCheckoutFragment, and
 * onGiftPaymentStatusUpdated closes the flow with a success sheet.
 */
package com.calnenex.videodetailpage.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.lantefen.library.model.Country
import com.lantefen.library.view.CountryPicker
import com.lantefen.library.view.RecyclerViewAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.bottomsheet.view.GiftPaymentSuccessBottomSheet
import com.calnenex.databinding.BottomSheetDobBinding
import com.calnenex.databinding.FragmentGiftBinding
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.Utils
import com.calnenex.helper.Validation
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
import com.calnenex.helper.setViewsLoading
import com.calnenex.payment.view.PaymentCheckoutFragment
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.GiftPaymentProperties
import com.calnenex.server.properties.GiftPaymentRazorProperties
import com.calnenex.server.properties.GiftRazorPayNotes
import com.calnenex.server.properties.GiftedStatusProperties
import com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fragment handles clicks for the views wired in onFragmentCreated and receives the country
 * picker's choice. It is also the TextWatcher shared by the name, phone and email fields, while
 * the message field has its own watcher for the character counter.
 */
@AndroidEntryPoint
class VideoDetailGiftFragment : Hilt_VideoDetailGiftFragment(), View.OnClickListener, RecyclerViewAdapter.OnCountryClickListener, TextWatcher {
    /**
     * Video details read from the RESPONSE argument in onCreate. They supply the thumbnail, title,
     * price, access period, the channel id, and the userId sent in requests and as VIDEO_ID. Every
     * read of it in this class uses safe calls.
     */
    private var response: Response? = null
    lateinit var fragmentGiftBinding: FragmentGiftBinding
    /**
     * The date sheet and its binding are built on the first tap of the date field. The sheet's
     * cancel listener clears both together, so the next tap can rebuild them.
     */
    var dobBinding: BottomSheetDobBinding? = null
    private val viewModel: VideoDetailViewModel by viewModels()
    var dobSheetDialog: BottomSheetDialog? = null
    /**
     * Label and spinner inside paymentLayout, looked up in onFragmentCreated. They must be
     * assigned before any text change, because afterTextChanged enables tvSumbit.
     */
    private lateinit var tvSumbit: TextView
    private lateinit var loaderProgress: ProgressBar
    /**
     * Blocking loader used by the two payment-order requests; the gifted-status request uses
     * setViewsLoading instead. It stays null if the fragment had no context when onFragmentCreated
     * ran.
     */
    private var progressLoader: ProgressLoader? = null
    /**
     * Defaults until the user picks a country. dialCode goes into the gifted-status check, both
     * payment payloads and the success sheet; countryCode is only shown in dialCodeText.
     */
    private var dialCode = "+91"
    private var countryCode = "IN"
    /**
     * Passed to CountryPicker as its list of countries each time the picker opens.
     */
    private val countries: ArrayList<Country> = ArrayList()

    /**
     * Inflates the binding without attaching it to the parent. fragmentGiftBinding is lateinit, so
     * nothing may touch it before this runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentGiftBinding = FragmentGiftBinding.inflate(inflater, container, false)
        return fragmentGiftBinding.root
    }

    /**
     * Fills the screen from response, wires every listener and registers the three result
     * observers. The watchers and observers attached here drive the rest of the flow, so this has
     * to run after onCreateView has set the binding.
     */
    override fun onFragmentCreated() {
        progressLoader = context?.let { ProgressLoader(it) }
        fragmentGiftBinding.header.findViewById<TextView>(R.id.header_title).text = getString(R.string.video_details_gift_info)
        fragmentGiftBinding.header.findViewById<ImageView>(R.id.back_button).setOnClickListener(this)
        tvSumbit = fragmentGiftBinding.paymentLayout.findViewById<TextView>(R.id.tv_submit)
        loaderProgress = fragmentGiftBinding.paymentLayout.findViewById<ProgressBar>(R.id.loader_progress)
        tvSumbit.text = getString(R.string.main_make_payment)
        // Payment starts disabled. The shared afterTextChanged enables it on the first edit of
        // name, phone or email, and a refused gift status disables it again.
        fragmentGiftBinding.paymentLayout.isEnabled = false
        tvSumbit.isEnabled = false
        // The counter shows 250 minus the message length, e.g. 40 typed characters show 210
        // remaining. It only reports the count and does not trim the text.
        val maxMessageLength = 250
        val remainingText = getString(R.string.main_characters_remaining, maxMessageLength)
        fragmentGiftBinding.charCount.text = remainingText
        // The image URL is the channel's bucket URL joined directly with the default thumbnail
        // path.
        ImageLoader.loadImageNoPlaceholder(fragmentGiftBinding.thumbnail, response?.channelInfo?.storage?.bucketUrl + response?.thumbnailImages?.default?.tl)
        Widget.setText(fragmentGiftBinding.tvVideoName, response?.title)
        // Shown as the currency sign, a space, then the formatted amount. When the sign is null
        // the whole expression is null, so the text is cleared.
        fragmentGiftBinding.priceText.text = response?.price?.currencySign?.let { "$it " + Utils.formatDouble(response?.price?.amount) }
        val accessDuration = TextUtils.concat(getString(R.string.main_access_duration), " ", response?.accessPeriod?.value, ")")
        // A day count of zero hides the line. The comparison is on a nullable Long, so a missing
        // response or access period also counts as not zero and keeps the line visible.
        if (response?.accessPeriod?.days != 0L) {
            fragmentGiftBinding.accessPeriodText.visibility = View.VISIBLE
            fragmentGiftBinding.accessPeriodText.text = accessDuration
        } else {
            fragmentGiftBinding.accessPeriodText.visibility = View.GONE
        }
        // The date field starts at today in dd-MM-yyyy, the same pattern the date sheet writes and
        // the gifted-status handler parses.
        val dob = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        fragmentGiftBinding.dobField.text = dob
        try {
            // Formats the country code and then the dial code through the string resource; a
            // failure here is only logged.
            fragmentGiftBinding.dialCodeText.text = getString(R.string.join_dial_code, countryCode, dialCode)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }

        fragmentGiftBinding.dobField.setOnClickListener(this)
        fragmentGiftBinding.dialCodeText.setOnClickListener(this)
        fragmentGiftBinding.paymentLayout.setOnClickListener(this)
        fragmentGiftBinding.countryPickerLayout.setOnClickListener(this)
        fragmentGiftBinding.infoLayout.setOnClickListener(this)
        // Name, phone and email share this fragment's afterTextChanged, which only enables the
        // payment button and does no validation.
        fragmentGiftBinding.nameField.addTextChangedListener(this)
        fragmentGiftBinding.phoneField.addTextChangedListener(this)
        fragmentGiftBinding.emailField.addTextChangedListener(this)
        fragmentGiftBinding.messageField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val remainingText = getString(R.string.main_characters_remaining, (maxMessageLength - (s?.length ?: 0)))
                fragmentGiftBinding.charCount.text = remainingText
            }

        })
        // Razorpay payment order
        observeLiveData(viewModel.shareStatus) { apiResult ->
            when (apiResult) {
                is ApiResult.Loading -> {
                    // Loading shows the blocking loader; success, error and no-internet dismiss
                    // it.
                    progressLoader?.showLoader()
                }
                is ApiResult.SessionExpire -> {

                }
                is ApiResult.ValidationError -> {

                }
                is ApiResult.Success -> {
                    (apiResult.data as BaseResponse?)?.let {
                        progressLoader?.dismiss()
                        // The order id from paymentData and the value from
                        // DatabaseHelper.getUserId form the query; %20 is the encoded space after
                        // Bearer.
                        val urlValue = com.calnenex.BuildConfig.PAYMENTS_API_URL + "payment/api/v1/razorpay?order_id=" + it.response.paymentData?.id + "&authorization=Bearer%20" + DatabaseHelper.getUserId()
                        val bundle = Bundle()
                        bundle.putString("VIDEO_ID", response?.userId)
                        // This bundle carries RAZOR_PAY, which the generic gift path below does
                        // not add.
                        bundle.putInt("RAZOR_PAY", 2)
                        bundle.putInt("PAYMENT_TYPE", 5)
                        bundle.putString("CHANNEL_ID", response?.channelInfo?.id)
                        bundle.putString("CHECK_OUT_URL", urlValue)
                        // The callback comes from the base class; when it is null, the safe call
                        // skips navigation.
                        onClickActionReplaceFragment?.onReplaceFragment(PaymentCheckoutFragment(), bundle)
                    }
                }
                is ApiResult.Error -> {
                    Toast.makeText(context, apiResult.message, Toast.LENGTH_LONG).show()
                    progressLoader?.dismiss()
                }
                is ApiResult.NoInternet -> {
                    progressLoader?.dismiss()
                }
            }
        }

        // Gift order
        observeLiveData(viewModel.subscriptionPayment) { apiResult ->
            when (apiResult) {
                is ApiResult.Loading -> {
                    progressLoader?.showLoader()
                }
                is ApiResult.ValidationError -> {

                }
                is ApiResult.SessionExpire -> {

                }
                is ApiResult.Success -> {
                    (apiResult.data as BaseResponse?)?.let {
                        progressLoader?.dismiss()
                        // Only a 200 status navigates; any other success status just dismisses the
                        // loader. Here the checkout URL is the server's sessionUrl and is not
                        // built locally.
                        if (it.statusCode == 200) {
                            val bundle = Bundle()
                            bundle.putString("VIDEO_ID", response?.userId)
                            bundle.putInt("PAYMENT_TYPE", 5)
                            bundle.putString("CHANNEL_ID", response?.channelInfo?.id)
                            bundle.putString("CHECK_OUT_URL", it.response.sessionUrl)
                            onClickActionReplaceFragment?.onReplaceFragment(PaymentCheckoutFragment(), bundle)
                        }
                    }
                }
                is ApiResult.Error -> {
                    Toast.makeText(context, apiResult.message, Toast.LENGTH_LONG).show()
                    progressLoader?.dismiss()
                }
                is ApiResult.NoInternet -> {
                    progressLoader?.dismiss()
                }
            }
        }

        // Gifted Status
        observeLiveData(viewModel.giftedStatus) { apiResult ->
            when (apiResult) {
                is ApiResult.Loading -> {
                    // The gifted-status check puts the payment button into its loading state
                    // instead of showing the blocking loader. Success, error and no-internet turn
                    // that state off again.
                    setViewsLoading(true, tvSumbit, loaderProgress, fragmentGiftBinding.paymentLayout)
                }
                is ApiResult.SessionExpire -> {

                }
                is ApiResult.ValidationError -> {

                }
                is ApiResult.Success -> {
                    (apiResult.data as BaseResponse?)?.let {
                        setViewsLoading(false, tvSumbit, loaderProgress, fragmentGiftBinding.paymentLayout)
                        if (it.statusCode == 200) {
                            // An isGiftAllowed value of 1 lets payment start. Any other value
                            // marks the phone field as the problem and disables payment until the
                            // next edit.
                            if (it.response.isGiftAllowed == 1) {
                                // Convert the chosen date to yyyy-MM-dd
                                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(fragmentGiftBinding.dobField.text.toString())
                                // Both code paths that write the date field use dd-MM-yyyy, which
                                // this parse expects. The result is rewritten year first, e.g. day
                                // 05 and month 03 come out as year-03-05.
                                val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(sdf)
                                // A null currency code makes equals return false, so a missing
                                // currency takes the generic path.
                                if (response?.price?.currencyCode.equals("INR")) {
                                    val note = GiftRazorPayNotes("GIFT".lowercase(), response?.userId)
                                    // The amount is sent in the smallest unit: price times 100,
                                    // truncated to Int, e.g. 199.5 becomes 19950. The notes carry
                                    // the lowercase type gift and the response's userId.
                                    val giftPaymentRazorJson = GiftPaymentRazorProperties((response?.price?.amount?.times(100))?.toInt(), response?.price?.currencyCode, fragmentGiftBinding.nameField.text.toString().trim(), fragmentGiftBinding.emailField.text.toString().trim(), dialCode, fragmentGiftBinding.phoneField.text.toString().trim(), formatDate, fragmentGiftBinding.messageField.text.toString().trim(), note)
                                    viewModel.initiateGiftPaymentRazorPay(giftPaymentRazorJson)
                                } else {
                                    // Here the amount is only truncated, e.g. 199.5 becomes 199.
                                    // The type stays uppercase GIFT, and userId is the first
                                    // field.
                                    val giftPaymentJson = GiftPaymentProperties(response?.userId, "GIFT", response?.price?.amount?.toInt(), response?.price?.currencyCode, fragmentGiftBinding.nameField.text.toString().trim(), fragmentGiftBinding.emailField.text.toString().trim(), dialCode, fragmentGiftBinding.phoneField.text.toString().trim(), formatDate, fragmentGiftBinding.messageField.text.toString().trim())
                                    viewModel.initiateGiftPayment(giftPaymentJson)
                                }
                            } else {
                                // A refusal reuses the phone error slot, because the check was
                                // keyed on the dial code and phone number.
                                fragmentGiftBinding.phoneText.text = getString(R.string.gift_add_gift)
                                fragmentGiftBinding.phoneText.visibility = View.VISIBLE
                                fragmentGiftBinding.phoneField.requestFocus()
                                fragmentGiftBinding.phoneLayout.setBackgroundResource(R.drawable.txt_congrats_bg)
                                Toast.makeText(context, getString(R.string.gift_add_gift), Toast.LENGTH_LONG).show()
                                tvSumbit.isEnabled = false
                                fragmentGiftBinding.paymentLayout.isEnabled = false
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    setViewsLoading(false, tvSumbit, loaderProgress, fragmentGiftBinding.paymentLayout)
                    Toast.makeText(context, apiResult.message, Toast.LENGTH_LONG).show()
                }
                is ApiResult.NoInternet -> {
                    setViewsLoading(false, tvSumbit, loaderProgress, fragmentGiftBinding.paymentLayout)
                }
            }
        }
    }

    /**
     * Dispatches on the id of the clicked view. After any branch, including back, the keyboard is
     * hidden.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_button -> {
                activity?.onBackPressed()
            }

            R.id.dob_field -> {
                // Open Dialog
                if (dobSheetDialog == null) {
                    // The current time is the picker's minimum, so no earlier day can be chosen.
                    val calendar = Calendar.getInstance()
                    dobBinding = BottomSheetDobBinding.inflate(layoutInflater)
                    dobSheetDialog = BottomSheetDialog(requireActivity())
                    dobSheetDialog?.setContentView(dobBinding!!.root)
                    dobSheetDialog?.setOnShowListener(DialogInterface.OnShowListener {
                        val bottomSheetDialog = it as BottomSheetDialog
                        // Looks up the Material sheet container by its library id and forces it
                        // expanded, so the whole picker shows without dragging. The non-null
                        // assertion requires that view to exist.
                        val sheetInternal: View = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                        BottomSheetBehavior.from(sheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                    })
                    dobBinding?.cancelButton?.text = getString(R.string.main_cancel)
                    dobBinding?.datePicker?.minDate = calendar.timeInMillis
                    // Preloads the picker with the field's date, converting the month to
                    // DatePicker's zero-based value, e.g. 03 becomes 2. If parsing fails, the
                    // picker keeps its current date and the exception is logged.
                    if (fragmentGiftBinding.dobField.text.isNotEmpty()) {
                        try {
                            val originalFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            val targetYear = SimpleDateFormat("yyyy", Locale.getDefault())
                            val targetMonth = SimpleDateFormat("MM", Locale.getDefault())
                            val targetDay = SimpleDateFormat("dd", Locale.getDefault())
                            val date = originalFormat.parse(fragmentGiftBinding.dobField.text.toString())
                            dobBinding?.datePicker?.updateDate(Integer.parseInt(targetYear.format(date!!)), Integer.parseInt(targetMonth.format(date)) - 1, Integer.parseInt(targetDay.format(date)))
                        } catch (ex: Exception) {
                            Logger.logException(ex)
                        }
                    }
                    // Rebuilds dd-MM-yyyy by hand. DatePicker months are zero-based, hence the
                    // plus one, and single digits get a leading zero, e.g. day 5 and month 3 give
                    // 05-03 followed by the year.
                    dobBinding!!.saveButton.setOnClickListener {
                        val day = dobBinding!!.datePicker.dayOfMonth
                        val month = dobBinding!!.datePicker.month + 1
                        val year = dobBinding!!.datePicker.year
                        var formattedDay = day.toString()
                        var formattedMonth = month.toString()
                        if (day < 10) {
                            formattedDay = "0$day"
                        }
                        if (month < 10) {
                            formattedMonth = "0$month"
                        }
                        fragmentGiftBinding.dobField.text = "$formattedDay-$formattedMonth-$year"
                        dobSheetDialog?.dismiss()
                    }
                    dobBinding!!.cancelButton.setOnClickListener {
                        dobSheetDialog?.dismiss()
                    }
                    dobSheetDialog?.show()
                    // Back closes the sheet with dismiss and consumes the key. A dismiss does not
                    // fire the cancel listener, so the sheet and binding are kept.
                    dobSheetDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog?.dismiss()
                                return true
                            }
                            return false
                        }
                    })
                    // This whole branch runs only while dobSheetDialog is null. Clearing both
                    // fields on cancel therefore lets the next tap build and show a fresh sheet.
                    dobSheetDialog?.setOnCancelListener {
                        dobBinding = null
                        dobSheetDialog = null
                    }
                }
            }

            R.id.dial_code_text -> {
                // Open Dialog
                try {
                    // Built fresh on each tap from the countries list: dial codes shown, flags
                    // hidden, search enabled, bottom-sheet view. The pick arrives in
                    // onCountrySelected, and any exception while building or showing is swallowed.
                    val countryPicker = CountryPicker.Builder(context)
                            .showingFlag(false)
                            .showingDialCode(true)
                            .setCountries(countries)
                            .enablingSearch(true)
                            .setViewType(CountryPicker.ViewType.BOTTOMSHEET)
                            .setCountrySelectionListener(this)
                            .build()
                    countryPicker!!.show(activity)
                } catch (ex: Exception) {
                }
            }
            // Checks run name, then email, then phone, and each later check runs only if the one
            // before passed. So at most one field gets a new error per tap, and only a fully valid
            // form sends the gifted-status request whose observer starts payment.
            R.id.payment_layout -> {
                var isValidName = false
                var isValidEmail = false
                var isValidPhoneNumber = false
                if (fragmentGiftBinding.nameField.text.toString().isEmpty()) {
                    fragmentGiftBinding.nameText.text = getString(R.string.payment_form_name_error)
                    fragmentGiftBinding.nameText.visibility = View.VISIBLE
                    fragmentGiftBinding.nameField.requestFocus()
                    fragmentGiftBinding.nameField.setBackgroundResource(R.drawable.txt_congrats_bg)
                    Toast.makeText(context, getString(R.string.payment_form_name_error), Toast.LENGTH_LONG).show()
                } else if (fragmentGiftBinding.nameField.text.toString().length < 3) {
                    fragmentGiftBinding.nameText.text = getString(R.string.payment_form_name_valid_error)
                    fragmentGiftBinding.nameText.visibility = View.VISIBLE
                    fragmentGiftBinding.nameField.requestFocus()
                    fragmentGiftBinding.nameField.setBackgroundResource(R.drawable.txt_congrats_bg)
                    Toast.makeText(context, getString(R.string.payment_form_name_valid_error), Toast.LENGTH_LONG).show()
                } else {
                    fragmentGiftBinding.nameText.visibility = View.INVISIBLE
                    fragmentGiftBinding.nameField.setBackgroundResource(R.drawable.transparent_grey_edittext_bg)
                    isValidName = true
                }
                if (isValidName) {
                    if (fragmentGiftBinding.emailField.text.toString().isEmpty()) {
                        fragmentGiftBinding.emailText.text = getString(R.string.payment_form_email_error)
                        fragmentGiftBinding.emailText.visibility = View.VISIBLE
                        fragmentGiftBinding.emailField.requestFocus()
                        fragmentGiftBinding.emailField.setBackgroundResource(R.drawable.txt_congrats_bg)
                        Toast.makeText(context, getString(R.string.payment_form_email_error), Toast.LENGTH_LONG).show()
                    } else if (!Validation.isValidEmail(fragmentGiftBinding.emailField.text.toString())) {
                        fragmentGiftBinding.emailText.text = getString(R.string.payment_form_email_valid_error)
                        fragmentGiftBinding.emailText.visibility = View.VISIBLE
                        fragmentGiftBinding.emailField.requestFocus()
                        fragmentGiftBinding.emailField.setBackgroundResource(R.drawable.txt_congrats_bg)
                        Toast.makeText(context, getString(R.string.payment_form_email_valid_error), Toast.LENGTH_LONG).show()
                    } else if (DatabaseHelper.getCurrentUser()?.email == fragmentGiftBinding.emailField.text.toString()) {
                        fragmentGiftBinding.emailText.text = getString(R.string.gift_notification_me)
                        fragmentGiftBinding.emailText.visibility = View.VISIBLE
                        fragmentGiftBinding.emailField.requestFocus()
                        fragmentGiftBinding.emailField.setBackgroundResource(R.drawable.txt_congrats_bg)
                        Toast.makeText(context, getString(R.string.gift_notification_me), Toast.LENGTH_LONG).show()
                    } else {
                        fragmentGiftBinding.emailText.visibility = View.INVISIBLE
                        fragmentGiftBinding.emailField.setBackgroundResource(R.drawable.transparent_grey_edittext_bg)
                        isValidEmail = true
                    }
                }
                if (isValidEmail) {
                    if (fragmentGiftBinding.phoneField.text.toString().isEmpty()) {
                        fragmentGiftBinding.phoneText.text = getString(R.string.payment_form_number_error)
                        fragmentGiftBinding.phoneText.visibility = View.VISIBLE
                        fragmentGiftBinding.phoneField.requestFocus()
                        fragmentGiftBinding.phoneLayout.setBackgroundResource(R.drawable.txt_congrats_bg)
                        Toast.makeText(context, getString(R.string.payment_form_number_error), Toast.LENGTH_LONG).show()
                    } else if (fragmentGiftBinding.phoneField.text.toString().length < 8) {
                        fragmentGiftBinding.phoneText.text = getString(R.string.payment_form_valid_number_error)
                        fragmentGiftBinding.phoneText.visibility = View.VISIBLE
                        fragmentGiftBinding.phoneField.requestFocus()
                        fragmentGiftBinding.phoneLayout.setBackgroundResource(R.drawable.txt_congrats_bg)
                        Toast.makeText(context, getString(R.string.payment_form_valid_number_error), Toast.LENGTH_LONG).show()
                    } else if (DatabaseHelper.getCurrentUser()?.phone == fragmentGiftBinding.phoneField.text.toString()) {
                        fragmentGiftBinding.phoneText.text = getString(R.string.gift_notification_me_no)
                        fragmentGiftBinding.phoneText.visibility = View.VISIBLE
                        fragmentGiftBinding.phoneField.requestFocus()
                        fragmentGiftBinding.phoneLayout.setBackgroundResource(R.drawable.txt_congrats_bg)
                        Toast.makeText(context, getString(R.string.gift_notification_me_no), Toast.LENGTH_LONG).show()
                    } else {
                        fragmentGiftBinding.phoneText.visibility = View.INVISIBLE
                        fragmentGiftBinding.phoneLayout.setBackgroundResource(R.drawable.transparent_grey_edittext_bg)
                        isValidPhoneNumber = true
                    }
                }
                if (isValidPhoneNumber) {
                    // Sends userId with the chosen dial code and the trimmed number. The
                    // giftedStatus observer continues the flow from the result.
                    viewModel.getGiftedStatusDetails(GiftedStatusProperties(response?.userId, dialCode, fragmentGiftBinding.phoneField.text.toString().trim()))
                }
            }
            R.id.info_layout -> {
                // Shows the static info layout in a rounded Material dialog, whose close icon
                // dismisses it.
                val sbuilder = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_rounded)
                sbuilder.setView(R.layout.fragment_gift_info)
                val dialog = sbuilder.create()
                dialog.show()
                val btnOk = dialog.findViewById<ImageView>(R.id.info_close)
                btnOk?.setOnClickListener { dialog.dismiss() }
            }
        }
        view?.let { Widget.hideKeyboard(it) }
    }

    /**
     * Any edit in name, phone or email enables payment, even one that empties a field; validation
     * happens only on tap.
     */
    override fun afterTextChanged(s: Editable?) {
        tvSumbit.isEnabled = true
        fragmentGiftBinding.paymentLayout.isEnabled = true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The picker result replaces both codes and the label; a null country fails the non-null
     * assertion. Later gift checks, payloads and the success sheet use the new dialCode.
     */
    override fun onCountrySelected(country: Country?) {
        dialCode = country!!.dialCode
        countryCode = country.code
        fragmentGiftBinding.dialCodeText.text = getString(R.string.join_dial_code, countryCode, dialCode)
    }

    /**
     * Reads the video details before the view exists, so onFragmentCreated can use them. When
     * arguments are present, the RESPONSE entry must be a Response, because the non-null cast
     * fails otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            response = it.getSerializable("RESPONSE") as Response
        }
    }

    /**
     * Override of the base-class hook for a gift payment status. It shows a non-cancelable success
     * sheet with the status, the receiver's email, and the dial code and phone separated by a
     * space, e.g. +91 followed by the number. The sheet goes on the activity's fragment manager,
     * and a back press then leaves this screen.
     */
    override fun onGiftPaymentStatusUpdated(videoId: String, paymentStatus: Int) {
        super.onGiftPaymentStatusUpdated(videoId, paymentStatus)
        val successPayment = GiftPaymentSuccessBottomSheet()
        val bundle = Bundle()
        bundle.putSerializable("PAYMENT_STATUS", paymentStatus)
        bundle.putSerializable("Receiver_Mail", fragmentGiftBinding.emailField.text.toString().trim())
        bundle.putSerializable("Receiver_Phone_Number", "$dialCode ${fragmentGiftBinding.phoneField.text.toString().trim()}")
        successPayment.arguments = bundle
        successPayment.isCancelable = false
        activity?.supportFragmentManager?.let { successPayment.show(it, successPayment.tag) }
        activity?.onBackPressed()
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}

/*
 * Drives the sign-up screen: it collects a name and mobile number, enables the submit control only
 * while both inputs and the terms checkbox pass their checks, and sends the registration through
 * the shared LoginActivity.loginViewModel. Submission takes one of two paths depending on
 * countryCode. Both results are handled by handleRegisterResponse, which opens the OTP screen on
 * success or sign-in on a 422 error. Google and Facebook sign-in also go through the view model,
 * and their socialLoginResult is handled inline in onViewCreated. Arguments read in onCreate set
 * the starting country, dial code and prefilled number, and onAttach stores the host activity that
 * the social logins need.
 */
package com.calnenex.login.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.lantefen.library.model.Country
import com.lantefen.library.view.CountryPicker
import com.lantefen.library.view.RecyclerViewAdapter
import com.google.gson.Gson
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentSignUpBinding
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.helper.NetWorkHelper
import com.calnenex.helper.ProgressLoader
import com.calnenex.helper.Widget
import com.calnenex.helper.observeLiveData
import com.calnenex.helper.setViewsLoading
import com.calnenex.home.view.DashboardActivity
import com.calnenex.login.sociallogin.facebook.FacebookLogin
import com.calnenex.login.viewmodel.LoginViewModel
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.RegisterProperties
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.views.CustomTypefaceSpan
import com.calnenex.views.encription.AESEncryption

import dagger.hilt.android.AndroidEntryPoint

/**
 * One instance acts as click listener, text watcher for both input fields and country-picker
 * listener, so every user interaction is routed back into this class.
 */
@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment(), View.OnClickListener, TextWatcher,
    RecyclerViewAdapter.OnCountryClickListener {
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * every handler below assumes the view already exists.
     */
    private lateinit var fragmentSignUpBinding: FragmentSignUpBinding
    /**
     * Both views are looked up inside signUpLayout in onViewCreated. handleRegisterResponse reads
     * them, which is safe only because the observers that call it are registered after the
     * lookups.
     */
    private lateinit var tvSumbit: TextView
    private lateinit var loaderProgress: ProgressBar
    private var progressLoader: ProgressLoader? = null
    private val countries = ArrayList<Country>()
    /**
     * Defaults shown in the country label until onCreate or onCountrySelected replaces them.
     * dialCode is later turned into an Int by stripping "+", so it must hold only digits after
     * that prefix.
     */
    private var dialCode = "+91"
    private var countryCode = "IN"
    /**
     * Filled from the fragment arguments; the number is put into the field only when pageFrom
     * equals "sign_in".
     */
    private var mobileNumber = ""
    private var pageFrom = ""
    /**
     * Reassigned to the host activity in onAttach. The Google and Facebook flows in onClick are
     * launched with that reference.
     */
    private var loginActivity = LoginActivity()

    /**
     * handleRegisterResponse takes the fragment explicitly and serves both registerResult and
     * validateRegisterUserResult, so both submission paths end the same way.
     */
    companion object {
        private fun handleRegisterResponse(fragment: SignUpFragment, result: ApiResult<Any>?) {
            when (result) {
                is ApiResult.Loading -> {
                    // Passes true to setViewsLoading with the submit text, progress bar and layout
                    // while the request is in flight.
                    setViewsLoading(
                        true,
                        fragment.tvSumbit,
                        fragment.loaderProgress,
                        fragment.fragmentSignUpBinding.signUpLayout
                    )
                }

                is ApiResult.Success -> {
                    // An unchecked cast. A non-null payload of another type throws
                    // ClassCastException, while null data skips the whole branch.
                    val response = result.data as BaseResponse?
                    if (response != null) {
                        setViewsLoading(
                            false,
                            fragment.tvSumbit,
                            fragment.loaderProgress,
                            fragment.fragmentSignUpBinding.signUpLayout
                        )
                        // Only statusCode 200 moves on; any other code only leaves the loading
                        // state.
                        if (response.statusCode == 200) {
                            // Carries the OTP screen's inputs. For example, dial_code "+91", the
                            // typed number and name, page_from "sign_up" and country_code "IN".
                            val args = Bundle().apply {
                                putString("dial_code", fragment.dialCode)
                                putString(
                                    "mobile_number",
                                    fragment.fragmentSignUpBinding.mobileNumberEditText.text.toString()
                                )
                                putString(
                                    "user_name",
                                    fragment.fragmentSignUpBinding.userNameEditText.text.toString()
                                )
                                putString("page_from", "sign_up")
                                putString("country_code", fragment.countryCode)
                            }
                            // LiveData keeps its last value, so clearing all three means an
                            // observer attached later receives null, which the null branch
                            // ignores, instead of replaying this result and navigating again.
                            LoginActivity.loginViewModel.registerResult.value = null
                            LoginActivity.loginViewModel.validateUserResult.value = null
                            LoginActivity.loginViewModel.validateRegisterUserResult.value = null
                            // If no replace callback is returned, nothing navigates and the screen
                            // stays as it is.
                            val onClickActionReplaceFragment =
                                fragment.getOnClickActionReplaceFragment()
                            if (onClickActionReplaceFragment != null) {
                                onClickActionReplaceFragment.onReplaceFragment(
                                    OtpVerificationFragment(),
                                    args
                                )
                            }
                            setViewsLoading(
                                false,
                                fragment.tvSumbit,
                                fragment.loaderProgress,
                                fragment.fragmentSignUpBinding.signUpLayout
                            )
                        }
                    }
                }

                is ApiResult.Error -> {
                    setViewsLoading(
                        false,
                        fragment.tvSumbit,
                        fragment.loaderProgress,
                        fragment.fragmentSignUpBinding.signUpLayout
                    )
                    // The server message is shown for every error code before the code is checked.
                    Toast.makeText(fragment.context, result.message, Toast.LENGTH_LONG).show()
                    when (result.code) {
                        // Sends the user to sign-in with the dial code and number carried over and
                        // page_from set to "sign_up". Any other error code only shows the toast.
                        422 -> {
                            val args = Bundle().apply {
                                putString("dial_code", fragment.dialCode)
                                putString(
                                    "mobile_number",
                                    fragment.fragmentSignUpBinding.mobileNumberEditText.text.toString()
                                )
                                putString("page_from", "sign_up")
                            }
                            LoginActivity.loginViewModel.registerResult.value = null
                            LoginActivity.loginViewModel.validateUserResult.value = null
                            LoginActivity.loginViewModel.validateRegisterUserResult.value = null
                            val onClickActionReplaceFragment =
                                fragment.getOnClickActionReplaceFragment()
                            if (onClickActionReplaceFragment != null) {
                                onClickActionReplaceFragment.onReplaceFragment(
                                    SignInFragment(),
                                    args
                                )
                            }
                        }
                    }
                }

                is ApiResult.NoInternet -> {
                    // Ends loading and shows the check_internet message; no request data is kept.
                    setViewsLoading(
                        false,
                        fragment.tvSumbit,
                        fragment.loaderProgress,
                        fragment.fragmentSignUpBinding.signUpLayout
                    )
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(R.string.check_internet),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                is ApiResult.ValidationError -> {}
                is ApiResult.SessionExpire -> {}
                // null arrives after the resets above and is deliberately ignored.
                null -> {}
            }

        }
    }

    /**
     * Dispatches on the clicked view's id; an id with no branch only reaches the keyboard-hiding
     * step at the end.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.country_code_tv -> {
                try {
                    // Builds a bottom-sheet picker that shows dial codes and search but no flags.
                    // A selection calls onCountrySelected on this fragment.
                    val picker = CountryPicker.Builder(context)
                        .showingFlag(false)
                        .showingDialCode(true)
                        .setCountries(countries)
                        .enablingSearch(true)
                        .setViewType(CountryPicker.ViewType.BOTTOMSHEET)
                        .setCountrySelectionListener(this)
                        .build()
                    picker!!.show(activity)
                } catch (e: Exception) {
                }
            }

            // Returns to sign-in through the back callback instead of a replace with arguments.
            R.id.login_linear_layout -> {
                val onClickActionReplaceFragment = getOnClickActionReplaceFragment()
                if (onClickActionReplaceFragment != null) {
                    onClickActionReplaceFragment.onBackToFragment(SignInFragment())
                }
            }

            R.id.google_login -> {
                // Network is checked before launching, so an offline tap only shows the
                // check_internet toast.
                if (NetWorkHelper(requireContext()).isNetworkAvailable()) {
                    LoginActivity.loginViewModel.launchGoogleLogin(loginActivity)
                } else {
                    Toast.makeText(context, getString(R.string.check_internet), Toast.LENGTH_LONG)
                        .show()
                }
            }

            R.id.facebook_login -> {
                if (NetWorkHelper(requireContext()).isNetworkAvailable()) {
                    // The builder is initialized with the host activity, and the view model
                    // receives the login callback, so results reach socialLoginResult.
                    FacebookLogin.Builder().initialize(loginActivity)
                        .setFacebookLoginCallBack(LoginActivity.loginViewModel).build()
                } else {
                    Toast.makeText(context, getString(R.string.check_internet), Toast.LENGTH_LONG)
                        .show()
                }
            }

            R.id.submit_btn -> {
                // "IN" sends the plain properties through registerUser, whose result arrives on
                // registerResult; every other country goes through validateRegisterUser.
                if (countryCode == "IN") {
                    // The dial code becomes a number: "+91" turns into "91" and then 91. toInt
                    // throws NumberFormatException if anything other than digits remains.
                    // acceptTermPolicy is fixed to true because submit is enabled only while the
                    // checkbox is checked.
                    val registerProperties = RegisterProperties(
                        name = fragmentSignUpBinding.userNameEditText.text.toString(),
                        countryCode = dialCode.replace("+", "").toInt(),
                        phone = fragmentSignUpBinding.mobileNumberEditText.text.toString(),
                        acceptTermPolicy = true
                    )
                    LoginActivity.loginViewModel.registerUser(registerProperties)
                } else {
                    val registerProperties = RegisterProperties(
                        name = fragmentSignUpBinding.userNameEditText.text.toString(),
                        countryCode = dialCode.replace("+", "").toInt(),
                        phone = fragmentSignUpBinding.mobileNumberEditText.text.toString(),
                        acceptTermPolicy = true
                    )
                    // Outside India the registration data is sent encrypted
                    val encryptedData = AESEncryption.encrypt(Gson().toJson(registerProperties))
                    LoginActivity.loginViewModel
                        .validateRegisterUser(DataProperties(encryptedData))
                }
            }
        }
        // Runs after every branch so the soft keyboard closes on any click with a non-null view.
        if (view != null) {
            Widget.hideKeyboard(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        fragmentSignUpBinding = FragmentSignUpBinding.inflate(inflater, container, false)
        return fragmentSignUpBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created only when a context exists. Every later use goes through ?., so a null loader
        // just skips showing or dismissing.
        progressLoader = context?.let { ProgressLoader(it) }
        try {
            // Formats countryCode and dialCode into the dial_code string; with the defaults, that
            // is "IN" and "+91".
            fragmentSignUpBinding.countryCodeText.text =
                getString(R.string.dial_code, countryCode, dialCode)
        } catch (e: Exception) {
        }
        tvSumbit = fragmentSignUpBinding.signUpLayout.findViewById<TextView>(R.id.tv_submit)
        loaderProgress =
            fragmentSignUpBinding.signUpLayout.findViewById<ProgressBar>(R.id.loader_progress)
        // Submit starts disabled and is enabled only by the validation in afterTextChanged or the
        // checkbox listener.
        fragmentSignUpBinding.signUpLayout.setEnabled(false)
        tvSumbit.setEnabled(false)
        // Both fields share this watcher, so editing either one reruns afterTextChanged and its
        // enable rule.
        fragmentSignUpBinding.userNameEditText.addTextChangedListener(this)
        fragmentSignUpBinding.mobileNumberEditText.addTextChangedListener(this)
        val termsAndConditions: SpannableString = SpannableString(getString(R.string.terms))
        val privacyPolicy = SpannableString(getString(R.string.privacy))

        // Opens the terms page through ACTION_VIEW; startActivity throws ActivityNotFoundException
        // if no app can handle the intent.
        val termsClickable: ClickableSpan = object : ClickableSpan() {
            @Override
            override fun onClick(view: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("https://www.company.example/terms-of-service.php"))
                startActivity(intent)
            }
        }
        val privacyClickable: ClickableSpan = object : ClickableSpan() {
            @Override
            override fun onClick(view: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("https://www.company.example/privacy-policy.php"))
                startActivity(intent)
            }
        }
        // Each span covers the whole string from 0 to its length with flags 0, so the entire
        // phrase is clickable, underlined, styled and coloured.
        termsAndConditions.setSpan(termsClickable, 0, termsAndConditions.length, 0)
        termsAndConditions.setSpan(
            UnderlineSpan(), 0, termsAndConditions.length, 0
        ) // make it underlined
        // Typeface.create with style 0 keeps the loaded font in its normal style.
        // CustomTypefaceSpan applies it to the span.
        termsAndConditions.setSpan(
            CustomTypefaceSpan(
                Typeface.create(
                    ResourcesCompat.getFont(
                        requireContext()/* context */,
                        com.lantefen.library.R.font.metropolis_medium/* resource id */
                    ), 0
                )
            ),
            0,
            termsAndConditions.length,
            0
        )
        // Colours the link text with color_primary so it stands out from the surrounding agreement
        // text.
        termsAndConditions.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext()!!/* context */, R.color.color_primary/* resource id */
                )
            ), 0, termsAndConditions.length, 0
        )
        privacyPolicy.setSpan(privacyClickable, 0, privacyPolicy.length, 0)
        privacyPolicy.setSpan(
            UnderlineSpan(), 0, privacyPolicy.length, 0
        ) // make it underlined
        privacyPolicy.setSpan(
            CustomTypefaceSpan(
                Typeface.create(
                    ResourcesCompat.getFont(
                        requireContext()/* context */,
                        com.lantefen.library.R.font.metropolis_medium/* resource id */
                    ), 0
                )
            ),
            0,
            privacyPolicy.length,
            0
        )
        privacyPolicy.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext()!!/* context */,
                    R.color.color_primary/* resource id */
                )
            ), 0, privacyPolicy.length, 0
        )

        // TextUtils.concat keeps the spans of each part, which plain string joining would drop.
        // The result reads as the agree text, then terms, then the "and" text, then privacy.
        val text = TextUtils.concat(
            getString(R.string.common_agree_txt),
            termsAndConditions,
            getString(R.string.and_txt),
            privacyPolicy
        )
        fragmentSignUpBinding.termsCheckBox.setText(text)
        // Without LinkMovementMethod, the ClickableSpans inside the checkbox text would not
        // receive taps.
        fragmentSignUpBinding.termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance())
        fragmentSignUpBinding.signUpLayout.setEnabled(false)
        tvSumbit.setEnabled(false)
        // Every listener here routes to onClick, which picks the action by view id.
        fragmentSignUpBinding.signUpLayout.setOnClickListener(this)
        fragmentSignUpBinding.countryCodeText.setOnClickListener(this)
        fragmentSignUpBinding.googleLoginButton.setOnClickListener(this)
        fragmentSignUpBinding.facebookLoginButton.setOnClickListener(this)
        fragmentSignUpBinding.loginLinearLayout.setOnClickListener(this)
        fragmentSignUpBinding.trailingActionView.setOnClickListener(this)
        fragmentSignUpBinding.leadingActionView.setOnClickListener(this)
        // Applies the same rule as afterTextChanged, so ticking or unticking the box re-evaluates
        // submit. For example, "Ann" with a 9-character number and the box checked enables it,
        // while an 8-character number keeps it disabled.
        fragmentSignUpBinding.termsCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && fragmentSignUpBinding.userNameEditText.getText().toString().length >= 3 &&
                fragmentSignUpBinding.mobileNumberEditText.getText().length > 8
            ) {
                fragmentSignUpBinding.signUpLayout.setEnabled(true)
                tvSumbit.setEnabled(true)
            } else {
                fragmentSignUpBinding.signUpLayout.setEnabled(false)
                tvSumbit.setEnabled(false)
            }
        }
        // Prefills the number only when sign-in opened this screen with page_from "sign_in".
        if (pageFrom == "sign_in") {
            fragmentSignUpBinding.mobileNumberEditText.setText(mobileNumber)
        }
        // Both registration LiveData feed the same handler, so the plain and encrypted paths share
        // one outcome flow.
        observeLiveData(
            viewLifecycleOwner/* LifecycleOwner */, LoginActivity.loginViewModel.registerResult
        ) { handleRegisterResponse(this, it) }
        observeLiveData(
            viewLifecycleOwner/* LifecycleOwner */, LoginActivity.loginViewModel.validateRegisterUserResult
        ) { handleRegisterResponse(this, it) }

        // Handles Google or Facebook sign-in results, showing the full-screen loader instead of
        // the submit button's progress.
        observeLiveData(
            viewLifecycleOwner/* LifecycleOwner */, LoginActivity.loginViewModel.socialLoginResult
        ) { result ->
            when (result) {
                is ApiResult.Loading -> {
                    progressLoader?.showLoader()
                }

                is ApiResult.ValidationError -> {
                    progressLoader?.dismiss()
                }

                is ApiResult.Success -> {
                    // The same unchecked cast as in handleRegisterResponse; null data skips the
                    // branch.
                    val response = result.data as BaseResponse?
                    if (response != null) {
                        progressLoader?.dismiss()
                        if (response.statusCode == 200) {

                            val userData = response.response
                            // Passes the user payload with the "sign_up" tag before the network
                            // retry broadcast is sent.
                            LoginViewModel.handleLoginResponse(userData, "sign_up")
                            BroadCastHelper.sendNetworkTryAgain(true)
                            // With no pending deep link the host activity finishes. Otherwise
                            // DashboardActivity is started, and the host is not finished in that
                            // branch.
                            if (TextUtils.isEmpty(SplashScreenActivity.deepLinkUrl)) {
                                activity?.finish()
                            } else {
                                val intent =
                                    Intent(context, DashboardActivity::class.java)
                                startActivity(intent)
                            }
                            Toast.makeText(
                                context, getString(R.string.login_successfully),
                                Toast.LENGTH_LONG
                            ).show()
                            // Clears savedUrl and deepLinkUrl only when savedUrl is non-empty and
                            // differs from the stored refresh token.
                            if (SplashScreenActivity.savedUrl.isNotEmpty() &&
                                SplashScreenActivity.savedUrl != DatabaseHelper.getRefreshToken()
                            ) {
                                Logger.logInfo("Check--removed signup social")
                                SplashScreenActivity.savedUrl = ""
                                SplashScreenActivity.deepLinkUrl = ""
                            }
                        }
                    }
                }

                is ApiResult.Error -> {
                    progressLoader?.dismiss()
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                }

                is ApiResult.NoInternet -> {
                    progressLoader?.dismiss()
                    Toast.makeText(context, getString(R.string.check_internet), Toast.LENGTH_LONG)
                        .show()
                }

                is ApiResult.SessionExpire -> {}
            }
        }
    }

    /**
     * Both callbacks are empty because validation needs only the final text in afterTextChanged.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Enables submit only when the name has at least 3 characters, the number has more than 8 and
     * the terms box is checked. For example, "Jo" disables it whatever the number is.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (fragmentSignUpBinding.userNameEditText.text?.length!! >= 3 &&
            fragmentSignUpBinding.mobileNumberEditText.getText().length > 8
        ) {
            if (fragmentSignUpBinding.termsCheckBox.isChecked()) {
                fragmentSignUpBinding.signUpLayout.setEnabled(true)
                tvSumbit.setEnabled(true)
            } else {
                fragmentSignUpBinding.signUpLayout.setEnabled(false)
                tvSumbit.setEnabled(false)
            }
        } else {
            fragmentSignUpBinding.signUpLayout.setEnabled(false)
            tvSumbit.setEnabled(false)
        }
        // Any edit hides the input error and the separate error text.
        fragmentSignUpBinding.textInputLayout.setErrorEnabled(false)
        fragmentSignUpBinding.errorText.setVisibility(View.GONE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // LoginActivity.
        loginActivity = context as LoginActivity
    }

    override fun onCountrySelected(country: Country?) {
        // A null country throws NullPointerException here. The new values feed the label, the next
        // submission and the OTP arguments.
        dialCode = country!!.dialCode
        countryCode = country.code
        val dialCodeText = getString(R.string.dial_code, countryCode, dialCode)
        fragmentSignUpBinding.countryCodeText.text = dialCodeText
    }

    /**
     * Reads navigation arguments before the view exists, so onViewCreated can use them for the
     * label and the prefill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // With no arguments, toString on null yields "null", which is not "sign_in", so no prefill
        // happens.
        pageFrom = arguments?.getString("page_from", "").toString()
        countryCode = arguments?.getString("IN", "IN") ?: "IN"
        // Falls back to "+91" when the argument is absent.
        dialCode = arguments?.getString("dial_code", "+91") ?: "+91"
        mobileNumber = arguments?.getString("mobile_number", "").toString()
    }
}

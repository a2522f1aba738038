/*
 * Runs the phone sign-in screen, which takes a dial code and a mobile number or starts Google or
 * Facebook sign-in, and reacts to results from the shared login view model held on LoginActivity.
 * Typing enables the submit layout once the number is longer than 8 characters. Tapping it sends
 * the number one of two ways, chosen by country code. Both phone result streams go to
 * handleLoginResponse, which opens sign-up on status 203 and OTP verification on 200. Social
 * results use a separate observer that stores the login and leaves the screen. onCreate must read
 * the arguments before onViewCreated uses pageFrom and mobileNumber.
 */
package com.calnenex.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.lantefen.library.model.Country
import com.lantefen.library.view.CountryPicker
import com.lantefen.library.view.RecyclerViewAdapter
import com.google.gson.Gson
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.databinding.FragmentSignInBinding
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BaseFragment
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
import com.calnenex.server.properties.PhoneLoginProperties
import com.calnenex.splash.SplashScreenActivity
import com.calnenex.views.encription.AESEncryption
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

/**
 * The fragment is its own click, text-watch and country-selection listener, so every tappable view
 * is routed through the single onClick, which switches on the view id.
 */
@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment(), View.OnClickListener, TextWatcher,
    RecyclerViewAdapter.OnCountryClickListener {
    private lateinit var binding: FragmentSignInBinding
    private lateinit var submitText: TextView
    private lateinit var loaderProgressBar: ProgressBar
    private var progressLoader: ProgressLoader? = null
    /**
     * The defaults stay in effect until arguments in onCreate or a country picked in
     * onCountrySelected replace them; countryCode also decides which login request onClick sends.
     */
    private var dialCode = "+91"
    private var countryCode = "IN"
    private val countries = ArrayList<Country>()
    /**
     * onAttach replaces this with the hosting activity, which the Google and Facebook launchers
     * need as their host.
     */
    private var loginActivity: LoginActivity = LoginActivity()
    /**
     * Both are filled from arguments in onCreate; a pageFrom of "sign_up" makes onViewCreated
     * prefill the number field with mobileNumber.
     */
    private var pageFrom = ""
    private var mobileNumber = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays null while there is no context, so every later call reaches it through
        // ?.
        progressLoader = context?.let { ProgressLoader(it) }
        try {
            // Fills the format string with country and dial code, for example "IN" and "+91"; a
            // formatting failure is logged instead of crashing the screen.
            binding.tvCountryCode.text = getString(R.string.code_dial_code, countryCode, dialCode)
        } catch (e: Exception) {
            Logger.logException(e)
        }
        submitText = binding.signInLayout.findViewById(R.id.tv_submit)
        loaderProgressBar = binding.signInLayout.findViewById(R.id.loader_progress)
        submitText.text = (getString(R.string.login))
        // Submit starts disabled; only onTextChanged turns it on.
        binding.signInLayout.isEnabled = false
        submitText.isEnabled = false
        binding.etMobile.addTextChangedListener(this)
        binding.signInLayout.setOnClickListener(this)
        binding.ivGoogle.setOnClickListener(this)
        binding.ivFacebook.setOnClickListener(this)
        binding.tvSignUp.setOnClickListener(this)
        binding.tvCountryCode.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        // The text watcher is already registered, so this prefill runs onTextChanged and enables
        // submit when the passed number is long enough.
        if (pageFrom == "sign_up") {
            binding.etMobile.setText(mobileNumber)
        }
        // Login and validate-user results share one handler, because both end in the same
        // navigation by status code.
        observeLiveData(this, LoginActivity.loginViewModel.loginResult, ::handleLoginResponse)
        observeLiveData(this, LoginActivity.loginViewModel.validateUserResult, ::handleLoginResponse)

        // Social sign-in shows a progress dialog, whereas the phone flow swaps the submit text for
        // an inline spinner.
        observeLiveData(this, LoginActivity.loginViewModel.socialLoginResult) {
            when (it) {
                is ApiResult.Loading -> {
                    progressLoader?.showLoader()
                }
                is ApiResult.ValidationError -> {
                    progressLoader?.dismiss()
                    showErrorMessage(it.code)
                }
                is ApiResult.Success -> {
                    // A null payload is ignored. Only status 200 acts; any other status just
                    // closes the dialog.
                    val baseResponse = it.data as BaseResponse?
                    if (baseResponse != null) {
                        progressLoader?.dismiss()
                        when (baseResponse.statusCode) {
                            200 -> {
                                //Get data from baseResponse
                                val loginResponse = baseResponse.response
                                // Passes the response to the view model, tagged as coming from
                                // "sign_in".
                                LoginViewModel.handleLoginResponse(
                                        loginResponse,
                                        "sign_in"
                                )
                                val localToast = Toast.makeText(context,
                                    getString(2131952532),
                                    Toast.LENGTH_LONG)
                                localToast.show()
                                BroadCastHelper.sendNetworkTryAgain(true)
                                // With no pending deep link the activity finishes and returns to
                                // the screen beneath it; with a deep link the dashboard is opened
                                // and this activity stays.
                                when (TextUtils.isEmpty(SplashScreenActivity.deepLinkUrl)) {
                                    true -> {
                                        activity?.finish()
                                    }
                                    false -> {
                                        startActivity(Intent(context, DashboardActivity::class.java))
                                    }
                                }
                                // The saved deep-link state is cleared only when savedUrl is
                                // non-empty and differs from the stored refresh token, so a later
                                // pass does not replay it.
                                if (SplashScreenActivity.savedUrl.isNotEmpty() && SplashScreenActivity.savedUrl != DatabaseHelper.getRefreshToken()) {
                                    Logger.logInfo("Check--removed sigin social")
                                    SplashScreenActivity.savedUrl = ""
                                    SplashScreenActivity.deepLinkUrl = ""
                                }
                            }
                        }
                    }
                }
                is ApiResult.Error -> {
                    progressLoader?.dismiss()
                    val localToast = Toast.makeText(context, it.message, Toast.LENGTH_LONG)
                    localToast.show()
                }
                is ApiResult.NoInternet -> {
                    progressLoader?.dismiss()
                    val localToast = Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG)
                    localToast.show()
                }
                else -> {
                    // no - op
                }
            }
        }
    }

    /**
     * Method is used to observe the loginResult. Here we are checking the
     * status code of the response and proceed to respective screen based on
     * status code
     *
     * @param result
     */
    private fun handleLoginResponse(result: ApiResult<Any>?) {
        // The null branch is needed because navigation sets both observed values to null, and the
        // observers receive that null too.
        when (result) {
            is ApiResult.Loading -> {
                // Hides the submit text behind the progress bar while the request runs.
                setViewsLoading(true, submitText, loaderProgressBar, binding.signInLayout)
            }
            is ApiResult.SessionExpire -> {

            }
            is ApiResult.ValidationError -> {
                // Only codes -303 and -302 produce visible feedback; see showErrorMessage.
                showErrorMessage(result.code)
            }
            is ApiResult.Success<*> -> {
                val baseData: Any? = result.data
                val baseResponse = baseData as BaseResponse?
                if (baseResponse != null) {
                    setViewsLoading(false, submitText, loaderProgressBar, binding.signInLayout)
                    when (baseResponse.statusCode) {
                        // On 203 the number goes to SignUpFragment. The country code is stored
                        // under the key "IN", which is the key this fragment's onCreate reads
                        // back.
                        203 -> {
                            Toast.makeText(AppHelper.getAppController(),
                                baseResponse.message,
                                Toast.LENGTH_LONG).show()
                            val bundle = bundleOf("dial_code" to dialCode,
                                "IN" to countryCode,
                                "mobile_number" to binding.etMobile.text.toString(),
                                "page_from" to "sign_in")
                            // LiveData replays its latest value to new observers, so clearing both
                            // values stops a returning screen from repeating this navigation.
                            LoginActivity.loginViewModel.loginResult.value = null
                            LoginActivity.loginViewModel.validateUserResult.value = null
                            onClickActionReplaceFragment?.onReplaceFragment(SignUpFragment(),
                                bundle)
                        }
                        // On 200 the OTP screen opens. Any other status only restores the submit
                        // button and shows no message.
                        200 -> {
                            val bundle = bundleOf("dial_code" to dialCode,
                                "country_code" to countryCode,
                                "mobile_number" to binding.etMobile.text.toString(),
                                "page_from" to "sign_in")
                            LoginActivity.loginViewModel.loginResult.value = null
                            LoginActivity.loginViewModel.validateUserResult.value = null
                            onClickActionReplaceFragment?.onReplaceFragment(OtpVerificationFragment(),
                                bundle)
                        }
                    }
                }
            }
            is ApiResult.Error -> {
                setViewsLoading(false, submitText, loaderProgressBar, binding.signInLayout)
                val errorMessage = result.message
                val toastMsg = Toast.makeText(context,
                    errorMessage,
                    Toast.LENGTH_LONG)
                toastMsg.show()
            }
            is ApiResult.NoInternet -> {
                setViewsLoading(false, submitText, loaderProgressBar, binding.signInLayout)
                val errorMessage = getString(R.string.no_internet)
                val toastMsg = Toast.makeText(context,
                    errorMessage,
                    Toast.LENGTH_LONG)
                toastMsg.show()
            }
            null -> {}
        }
    }

    /**
     * Only -303 and -302 are handled. If errorManager is null or has no entry for the code, the
     * error view becomes visible but keeps its old text and does not shake.
     */
    private fun showErrorMessage(statusCode: Int?) {
        when (statusCode) {
            -303, -302 -> {
                binding.tvPhoneError.visibility = View.VISIBLE
                LoginActivity.loginViewModel.errorManager?.getError(statusCode!!)?.let {
                    binding.tvPhoneError.text = it.description
                    // Each view gets its own loaded animation instance, so both shake at the same
                    // time.
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                    binding.layoutPhone.visibility = View.VISIBLE
                    binding.layoutPhone.startAnimation(animation)

                    val animation2 = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                    binding.tvPhoneError.visibility = View.VISIBLE
                    binding.tvPhoneError.startAnimation(animation2)
                }
            }
        }
    }


    /**
     * The check is on raw length: 9 characters enable submit, while "98765432" (8 characters)
     * keeps it disabled. Any edit also hides the phone error.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when {
            s!!.length > 8 -> {
                binding.signInLayout.isEnabled = true
                submitText.isEnabled = true
            }
            else -> {
                binding.signInLayout.isEnabled = false
                submitText.isEnabled = false
            }
        }
        binding.tvPhoneError.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a LoginActivity, or this cast throws ClassCastException.
        loginActivity = context as LoginActivity
    }
    companion object {
        const val initialCode = 0
    }
    override fun onClick(v: View?) {
        // signInLayout's id is read from the binding at run time, so that branch compares it as a
        // value.
        when (v?.id) {
            R.id.tv_sign_up -> {
                onClickActionReplaceFragment?.onReplaceFragment(SignUpFragment(), null)
            }
            R.id.iv_google -> {
                // Connectivity is checked first, so offline taps show a toast and send no request.
                when(NetWorkHelper(requireContext()).isNetworkAvailable()) {
                    true -> {
                        LoginActivity.loginViewModel.launchGoogleLogin(loginActivity)
                    }
                    false -> {
                        Toast.makeText(context,
                                getString(R.string.no_internet),
                                Toast.LENGTH_LONG).show()
                    }
                }

            }
            R.id.iv_facebook -> {
                when(NetWorkHelper(requireContext()).isNetworkAvailable()) {
                    true -> {
                        // The Facebook flow is built on the host activity, with the shared view
                        // model as its callback.
                        FacebookLogin.Builder()
                            .initialize(loginActivity)
                            .setFacebookLoginCallBack(LoginActivity.loginViewModel)
                            .build()
                    }
                    false -> {
                        Toast.makeText(context,
                                getString(R.string.no_internet),
                                Toast.LENGTH_LONG).show()
                    }
                }
            }

            R.id.tv_country_code -> {
                try {
                    // A bottom-sheet picker with search and dial codes but no flags; the chosen
                    // country comes back through onCountrySelected. Any exception while building
                    // or showing it is swallowed.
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
            binding.signInLayout.id -> {
                // For numbers outside IN, the request is serialised to JSON with Gson,
                // AES-encrypted, wrapped in DataProperties and sent to validateUser. IN numbers go
                // unencrypted to loginWithPhone. Both strip "+" from the dial code, so "+44"
                // becomes "44".
                if (countryCode != "IN") {
                    val gson = Gson()
                    val dialCode = this.dialCode.replace("+", "")
                    val mobileNumber = binding.etMobile.text.toString()
                    val sendOtpProperties = PhoneLoginProperties(dialCode,
                            mobileNumber)
                    val requestData = gson.toJson(sendOtpProperties)
                    val apiRequest = DataProperties(AESEncryption.encrypt(requestData))
                    LoginActivity.loginViewModel.validateUser(apiRequest)
                } else {
                    val dialCode = this.dialCode.replace("+", "")
                    val mobileNumber = binding.etMobile.text.toString()
                    val sendOtpProperties = PhoneLoginProperties(dialCode,
                            mobileNumber)
                    LoginActivity.loginViewModel.loginWithPhone(sendOtpProperties)
                }
            }
        }

        /*Hide keyboard on a view*/
        if (v != null) {
            // The soft keyboard is hidden after every click, whichever branch ran.
            Widget.hideSoftKey(v)
        }
    }

    override fun onCountrySelected(country: Country?) {
        // The picker is assumed never to pass null here, since the !! throws on null.
        dialCode = country!!.dialCode
        countryCode = country.code
        binding.tvCountryCode.text = getString(R.string.code_dial_code, countryCode, dialCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback values match the field defaults, so missing keys leave IN, +91 and an empty
        // number.
        if (arguments != null) {
            pageFrom = arguments?.getString("page_from", "").toString()
            countryCode = arguments?.getString("IN", "IN").toString()
            dialCode = arguments?.getString("dial_code", "+91").toString()
            mobileNumber = arguments?.getString("mobile_number", "").toString()
        }
    }
}

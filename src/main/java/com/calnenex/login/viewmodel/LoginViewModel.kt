/*
 * Backs the login and registration screens by checking or forwarding each request to
 * LoginRepository and collecting the returned flow in viewModelScope. Each emission is republished
 * on the MutableLiveData that belongs to that operation, so the view watches one stream per
 * operation. Errors are rebuilt as new ApiResult.Error values, and no-internet results go through
 * AppUtils.postNoInternet instead of being assigned directly. The Facebook callback writes to the
 * same socialLoginResult as requestSocialLogin, and both OTP checks share otpResult.
 * handleLoginResponse is a static helper that stores a server Response as the local user and sends
 * analytics events; it touches no instance state.
 */
package com.calnenex.login.viewmodel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.google.gson.Gson
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.UserDetails
import com.calnenex.helper.BaseViewModel
import com.calnenex.helper.FacebookCampaignEvents
import com.calnenex.helper.GoogleRealTimeAnalytics
import com.calnenex.helper.MixPanelEventsSender
import com.calnenex.interfaces.IFacebookLoginCallback
import com.calnenex.login.repository.LoginRepository
import com.calnenex.login.sociallogin.facebook.FaceBookResponse
import com.calnenex.login.sociallogin.google.GoogleLogin
import com.calnenex.login.view.LoginActivity
import com.calnenex.server.ApiResult
import com.calnenex.server.pogo.Response
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.PhoneLoginProperties
import com.calnenex.server.properties.RegisterPhoneProperties
import com.calnenex.server.properties.RegisterProperties
import com.calnenex.server.properties.SocialLoginProperties
import com.calnenex.server.properties.SocialLoginPropertiesSecondary
import com.calnenex.views.encription.AESEncryption
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.util.AppUtils

/**
 * Hilt builds this view model and supplies the LoginRepository through the injected constructor.
 */
@HiltViewModel
class LoginViewModel
    @Inject
    constructor(
        private val repository: LoginRepository,
    ) : BaseViewModel(), IFacebookLoginCallback {
        // This must be assigned before launchGoogleLogin runs, because reading an unassigned
        // lateinit property throws UninitializedPropertyAccessException.
        lateinit var googleLoginActivityResult: ActivityResultLauncher<Intent>
        // Both branches of onLoginSuccess and requestSocialLogin write here, so an observer cannot
        // tell which path produced a value.
        val socialLoginResult = MutableLiveData<ApiResult<Any>>()
        val loginResult = MutableLiveData<ApiResult<Any>>()
        val registerResult = MutableLiveData<ApiResult<Any>>()
        // verifyOtp and verifyRegisterOtp both write here.
        val otpResult = MutableLiveData<ApiResult<Any>>()
        val validateUserResult = MutableLiveData<ApiResult<Any>>()
        val validateRegisterUserResult = MutableLiveData<ApiResult<Any>>()
        val verifiedLoginResult = MutableLiveData<ApiResult<Any>>()

        companion object {
            // JvmStatic lets Java callers reach this as a static method on LoginViewModel without
            // an instance.
            @JvmStatic
            fun handleLoginResponse(response: Response, pageFrom: String) {
                // Every nullable string from the response becomes an empty string, so the stored
                // row holds no null text, while the two verification flags are copied as they are.
                val userDetails =
                    UserDetails(
                        userId = response.userId ?: "",
                        profilePicture = response.profilePicture ?: "",
                        name = response.name ?: "",
                        email = response.email ?: "",
                        countryCode = response.countryCode ?: "",
                        phone = response.phone ?: "",
                        dob = response.dob ?: "",
                        gender = response.gender ?: "",
                        accesstoken = response.accessToken ?: "",
                        refreshToken = response.refreshToken ?: "",
                        emailVerified = response.isEmailVerified,
                        phoneVerified = response.isPhoneVerified,
                        fullName = response.fullName ?: "",
                        address = response.address ?: "",
                        city = response.city ?: "",
                        country = response.country ?: "",
                        state = response.state ?: "",
                        zipcode = response.zipcode ?: "",
                    )
                // The user row is inserted before any event is sent, and all the events below read
                // from this same userDetails object.
                AppDatabase.getDatabase().getUserDetailsDao().insertUser(userDetails)
                val jsonObject = JSONObject()
                // The path stays "/login" even when pageFrom is "sign_up", so the event payload
                // always carries the same path.
                jsonObject.put("path", "/login")
                jsonObject.put("name", userDetails.name)
                jsonObject.put("email", userDetails.email)
                jsonObject.put("phone", userDetails.phone)
                MixPanelEventsSender.trackEvent("Logged In", jsonObject)
                val fb_params1 = Bundle()
                fb_params1.putString(
                    "fb_content_type",
                    userDetails.name,
                )
                // This completion event is logged on every call, for sign-ups and logins alike,
                // with the user's name under fb_content_type.
                FacebookCampaignEvents.logFacebookEvent(fb_params1, "fb_mobile_complete_registration")

                val log_params = Bundle()
                log_params.putString("item_name", userDetails.name)
                // Only the exact string "sign_up" selects the sign_up event, and any other
                // pageFrom value logs login.
                if (pageFrom == "sign_up") {
                    GoogleRealTimeAnalytics.logFirebaseEvent(log_params, "sign_up")
                } else {
                    GoogleRealTimeAnalytics.logFirebaseEvent(log_params, "login")
                }
            }
        }

        override fun onLoginSuccess(response: FaceBookResponse) {
            // The picture URL is built only from response.id, so no extra profile request is
            // needed.
            val profilePictureUrl = "http://graph.facebook.com/" + response.id + "/picture?type=large"
            // TextUtils.isEmpty treats null as empty, so a missing email picks the secondary
            // request, which carries no email field, while a present email goes through
            // requestSocialLogin.
            if (TextUtils.isEmpty(response.email)) {
                val secondarySocialProperties =
                    SocialLoginPropertiesSecondary(
                        response.name,
                        "fb",
                        response.id,
                        AccessToken.getCurrentAccessToken()?.token.toString(),
                        profilePictureUrl,
                    )
                // Loading is set before the coroutine starts, so observers see it at once.
                socialLoginResult.value = ApiResult.Loading()
                viewModelScope.launch {
                    repository.getUserSocialLoginRequest(secondarySocialProperties).collect {
                        // Errors are not forwarded for the secondary social login
                        if (it !is ApiResult.Error) {
                            if (it is ApiResult.NoInternet) {
                                AppUtils.postNoInternet("", socialLoginResult)
                            } else {
                                socialLoginResult.value = it
                            }
                        }
                    }
                }
            } else {
                val socialProperties =
                    SocialLoginProperties(
                        response.name,
                        "fb",
                        response.id,
                        AccessToken.getCurrentAccessToken()?.token.toString(),
                        response.email ?: "",
                        profilePictureUrl,
                    )
                // Reusing requestSocialLogin gives this branch the same error handling, including
                // the error data.
                requestSocialLogin(socialProperties)
            }
        }

        override fun onLoginCancelled() {
        }

        override fun onLoginFailure(exception: Exception) {
        }

        override fun onError(error: FacebookException?) {
        }

        // Runs local checks first and only contacts the repository when they pass, with every
        // outcome reported on loginResult.
        fun loginWithPhone(loginRequestProperties: PhoneLoginProperties?) {
            viewModelScope.launch {
                when {
                    // -302: empty phone, -303: phone too short
                    loginRequestProperties?.phone?.isEmpty() == true -> {
                        loginResult.value = ApiResult.ValidationError(-302)
                    }
                    // The when branches are tested in order, so an empty phone reports -302 before
                    // this length test. A null phone or null properties reach this line as the
                    // text "null", whose length is 4, and report -303. "12345678" (8 characters)
                    // also fails, while nine characters pass.
                    loginRequestProperties?.phone.toString().length <= 8 -> {
                        loginResult.value = ApiResult.ValidationError(-303)
                    }
                    else -> {
                        loginResult.value = ApiResult.Loading()
                        // The whole properties object is serialized to JSON with Gson and passed
                        // through AESEncryption.encrypt, and only that token, wrapped in
                        // DataProperties, reaches the repository.
                        val requestToken = AESEncryption.encrypt(Gson().toJson(loginRequestProperties))
                        repository.getUserPhoneLoginRequest(DataProperties(requestToken)).collect {
                            // The rebuilt Error keeps only the code and message from the
                            // repository's error.
                            when (it) {
                                is ApiResult.Error ->
                                    loginResult.value =
                                        ApiResult.Error(
                                            it.code,
                                            message = it.message.toString(),
                                        )
                                is ApiResult.NoInternet ->
                                    AppUtils.postNoInternet(
                                        "",
                                        loginResult,
                                    )
                                else -> loginResult.value = it
                            }
                        }
                    }
                }
            }
        }

        // This depends on googleLoginActivityResult being set first, because the builder receives
        // that launcher along with the activity.
        fun launchGoogleLogin(loginActivity: LoginActivity) {
            GoogleLogin.Builder(loginActivity).initialize().build(googleLoginActivityResult)
        }

        // Checks the name, then the phone, stopping at the first failure, and only then encrypts
        // and sends the request.
        fun registerUser(registerRequestProperties: RegisterProperties?) {
            viewModelScope.launch {
                when {
                    // -301: empty name, -304: name too short, -302: empty phone, -303: phone too short
                    registerRequestProperties?.name?.isEmpty() == true -> {
                        registerResult.value = ApiResult.ValidationError(-301)
                    }
                    // An empty name has already reported -301 in the branch above, and "Al"
                    // (length 2) reports -304 here. A null name becomes "null" (length 4) and
                    // passes, which leaves the phone checks to decide.
                    registerRequestProperties?.name.toString().length < 3 -> {
                        registerResult.value = ApiResult.ValidationError(-304)
                    }
                    registerRequestProperties?.phone?.isEmpty() == true -> {
                        registerResult.value = ApiResult.ValidationError(-302)
                    }
                    // As in loginWithPhone, the phone must be longer than 8 characters, and a null
                    // phone counts as "null" with length 4, which reports -303.
                    registerRequestProperties?.phone.toString().length <= 8 -> {
                        registerResult.value = ApiResult.ValidationError(-303)
                    }
                    else -> {
                        registerResult.value = ApiResult.Loading()
                        // Registration uses the same serialize-then-encrypt path as loginWithPhone
                        // before calling the repository.
                        val requestToken = AESEncryption.encrypt(Gson().toJson(registerRequestProperties))
                        repository.getUserRegisterRequest(DataProperties(requestToken)).collect {
                            when (it) {
                                is ApiResult.Error ->
                                    registerResult.value =
                                        ApiResult.Error(
                                            it.code,
                                            message = it.message.toString(),
                                        )
                                is ApiResult.NoInternet ->
                                    AppUtils.postNoInternet(
                                        "",
                                        registerResult,
                                    )
                                else -> registerResult.value = it
                            }
                        }
                    }
                }
            }
        }

        // Unlike the other request methods, this one keeps it.data in the rebuilt Error, together
        // with the code and message.
        fun requestSocialLogin(socialPropertiesRequest: SocialLoginProperties?) {
            socialLoginResult.value = ApiResult.Loading()
            viewModelScope.launch {
                repository.getUserSocialLoginRequest(socialPropertiesRequest).collect {
                    when (it) {
                        is ApiResult.Error -> socialLoginResult.value = ApiResult.Error(it.code, it.data, it.message.toString())
                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", socialLoginResult)
                        else -> socialLoginResult.value = it
                    }
                }
            }
        }

        // The DataProperties is forwarded as given, with no local checks or encryption here, and a
        // null argument is passed straight to the repository.
        fun validateRegisterUser(validateRequestProperties: DataProperties?) {
            validateRegisterUserResult.value = ApiResult.Loading()
            viewModelScope.launch {
                repository.getValidateRegisterRequest(validateRequestProperties).collect {
                    when (it) {
                        is ApiResult.Error -> validateRegisterUserResult.value = ApiResult.Error(it.code, message = it.message.toString())
                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", validateRegisterUserResult)
                        else -> validateRegisterUserResult.value = it
                    }
                }
            }
        }

        // This mirrors validateRegisterUser but calls the login validation request and reports on
        // validateUserResult.
        fun validateUser(validateRequestProperties: DataProperties?) {
            validateUserResult.value = ApiResult.Loading()
            viewModelScope.launch {
                repository.getValidateLoginRequest(validateRequestProperties).collect {
                    when (it) {
                        is ApiResult.Error -> validateUserResult.value = ApiResult.Error(it.code, message = it.message.toString())
                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", validateUserResult)
                        else -> validateUserResult.value = it
                    }
                }
            }
        }

        // The flag is passed to the repository unchanged, and this method does no branching of its
        // own on it.
        fun requestVerifiedLogin(
            loginRequestProperties: DataProperties?,
            isTruecaller: Boolean,
        ) {
            // Loading is assigned before the coroutine, so the view sees it before the request
            // starts.
            verifiedLoginResult.value = ApiResult.Loading()
            viewModelScope.launch {
                repository.getVerifiedLoginRequest(loginRequestProperties, isTruecaller).collect {
                    when (it) {
                        is ApiResult.Error -> verifiedLoginResult.value = ApiResult.Error(it.code, message = it.message.toString())
                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", verifiedLoginResult)
                        else -> verifiedLoginResult.value = it
                    }
                }
            }
        }

        // Loading goes through AppUtils.postLoading inside the coroutine, whereas the other
        // request methods assign it directly.
        fun verifyOtp(loginRequestProperties: PhoneLoginProperties?) {
            viewModelScope.launch {
                AppUtils.postLoading(otpResult)
                repository.getVerifyOtpRequest(loginRequestProperties).collect {
                    when (it) {
                        is ApiResult.Error -> otpResult.value = ApiResult.Error(it.code, message = it.message.toString())
                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", otpResult)
                        else -> otpResult.value = it
                    }
                }
            }
        }

        // This matches verifyOtp except for the registration request, and because both write
        // otpResult, their outcomes look the same to an observer.
        fun verifyRegisterOtp(loginRequestProperties: RegisterPhoneProperties?) {
            viewModelScope.launch {
                AppUtils.postLoading(otpResult)
                repository.getVerifyRegisterOtpRequest(loginRequestProperties).collect {
                    when (it) {
                        is ApiResult.Error -> otpResult.value = ApiResult.Error(it.code, message = it.message.toString())
                        is ApiResult.NoInternet -> AppUtils.postNoInternet("", otpResult)
                        else -> otpResult.value = it
                    }
                }
            }
        }
    }

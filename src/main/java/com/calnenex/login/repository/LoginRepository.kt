/*
 * Turns each login, registration, social-login and OTP check of the service into a cold Flow that
 * makes one call through safeApiCall and emits that single result. flowOn moves the call onto
 * Dispatchers.IO, so callers can collect from the main thread. Nothing runs until the flow is
 * collected, and collecting it again repeats the request. The class keeps no state beyond the
 * injected service.
 */
package com.calnenex.login.repository

import com.calnenex.helper.NetWorkHelper
import com.calnenex.server.BaseApiResponse
import com.calnenex.server.CalneNexServices
import com.calnenex.server.properties.DataProperties
import com.calnenex.server.properties.PhoneLoginProperties
import com.calnenex.server.properties.RegisterPhoneProperties
import com.calnenex.server.properties.SocialLoginProperties
import com.calnenex.server.properties.SocialLoginPropertiesSecondary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The network helper is only handed to the BaseApiResponse constructor and is not kept as a field
 * here.
 */
class LoginRepository(
    private val apiRequestService: CalneNexServices,
    networkChecking: NetWorkHelper
) : BaseApiResponse(networkChecking) {
    /**
     * A null properties value is passed to the service unchanged.
     */
    suspend fun getUserPhoneLoginRequest(properties: DataProperties?) = flow {
        emit(safeApiCall { apiRequestService.validateUser(properties) })
    }.flowOn(Dispatchers.IO)

    suspend fun getUserRegisterRequest(properties: DataProperties?) = flow {
        emit(safeApiCall { apiRequestService.validateUserRegister(properties) })
    }.flowOn(Dispatchers.IO)

    suspend fun getUserSocialLoginRequest(properties: SocialLoginProperties?) = flow {
        emit(safeApiCall { apiRequestService.socialLogin(properties) })
    }.flowOn(Dispatchers.IO)

    /**
     * Kotlin picks this overload by the argument's static type, so a bare null argument would be
     * ambiguous between the two.
     */
    suspend fun getUserSocialLoginRequest(properties: SocialLoginPropertiesSecondary?) = flow {
        emit(safeApiCall { apiRequestService.socialLoginSecondary(properties) })
    }.flowOn(Dispatchers.IO)

    suspend fun getValidateLoginRequest(properties: DataProperties?) = flow {
        emit(safeApiCall { apiRequestService.verifyExistingUser(properties) })
    }.flowOn(Dispatchers.IO)

    suspend fun getValidateRegisterRequest(properties: DataProperties?) = flow {
        emit(safeApiCall { apiRequestService.verifyExistingUserRegister(properties) })
    }.flowOn(Dispatchers.IO)

    /**
     * The branch is taken when the flow is collected: true calls verifyUserRegister, false calls
     * verifyUser.
     */
    suspend fun getVerifiedLoginRequest(properties: DataProperties?, isVerified: Boolean) = flow {
        emit(safeApiCall { if (isVerified) apiRequestService.verifyUserRegister(properties) else apiRequestService.verifyUser(properties) })
    }.flowOn(Dispatchers.IO)

    suspend fun getVerifyOtpRequest(properties: PhoneLoginProperties?) = flow {
        emit(safeApiCall { apiRequestService.verifyPhoneOtp(properties) })
    }.flowOn(Dispatchers.IO)

    suspend fun getVerifyRegisterOtpRequest(properties: RegisterPhoneProperties?) = flow {
        emit(safeApiCall { apiRequestService.verifyPhoneOtpRegister(properties) })
    }.flowOn(Dispatchers.IO)
}

/*
 * Carries a social sign-in payload that Gson reads or writes as JSON.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

/**
 * The JSON key social_user_id fills socialLoginId, while token and profilePicture are non-null
 * types.
 */
data class SocialLoginPropertiesSecondary(
    var name:String?,
    @SerializedName("login_type")
    var loginType:String?,
    @SerializedName("social_user_id")
    var socialLoginId:String?,
    var token:String,
    @SerializedName("profile_picture")
    var profilePicture:String
)

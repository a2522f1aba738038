/*
 * Social login request body read from JSON, with token and profilePicture non-nullable and the
 * other fields nullable; hashCode and toString are written by hand, while equals stays the
 * data-class one.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class SocialLoginProperties(
    var name: String?,
    @SerializedName("login_type")
    var loginType: String?,
    @SerializedName("social_user_id")
    var socialLoginId: String?,
    var token: String,
    var email: String?,
    @SerializedName("profile_picture")
    var profilePicture: String
) {
    /**
     * Folds the fields in declaration order as result = 31 * result + hash, with null fields
     * counting as 0; a null name starts result at 0, and loginType's hash is then added to 31 * 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (loginType?.hashCode() ?: 0)
        result = 31 * result + (socialLoginId?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + profilePicture.hashCode()
        return result
    }

    /**
     * Prints every field, token included, in the data-class layout.
     */
    override fun toString(): String {
        return "SocialLoginProperties(name=$name, loginType=$loginType, socialLoginId=$socialLoginId, token=$token, email=$email, profilePicture=$profilePicture)"
    }
}

/*
 * Holds the Facebook profile fields that Gson maps from the Graph response; toString prints all
 * three.
 */
package com.calnenex.login.sociallogin.facebook

data class FaceBookResponse(val id: String, val email: String?, val name: String) {
    override fun toString() = buildString {
        append("FaceBookResponse(")
        append("id=$id, ")
        append("email=$email, ")
        append("name=$name")
        append(")")
    }
}

/*
 * Pairs an Int drawable value with a title string; toString prints both fields.
 */
package com.calnenex.server.pogo

import java.io.Serializable

data class ProfileMenu(
    var drawable:
    Int, var title: String
) : Serializable {
    override fun toString(): String {
        return "ProfileMenu(drawable=$drawable, title=$title)"
    }
}

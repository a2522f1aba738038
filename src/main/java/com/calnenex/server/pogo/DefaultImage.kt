/*
 * Holds three optional image strings, which Gson matches to the keys tl, tm and ts.
 */
package com.calnenex.server.pogo

import java.io.Serializable

data class DefaultImage(
    val tl: String?,
    val tm: String?,
    val ts: String?
):Serializable

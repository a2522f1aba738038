/*
 * Holds nullable hours, minutes and seconds values; as a plain class, two instances compare by
 * identity.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScheduleDiff(

    @SerializedName("hours")
    var hours: Long?,
    @SerializedName("minutes")
    var minutes: Long?,
    @SerializedName("seconds")
    var seconds: Long?
)

: Serializable
{
}

/*
 * Holds one rating entry, or rating totals, as read from JSON by Gson and kept Serializable.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so any key that the JSON omits simply stays null.
 */
data class ContentRating(

    @SerializedName("_id")
    var id: String?,

    @SerializedName("rating_points")
    var ratingPoints: Int?,

    @SerializedName("comments")
    var comments: String?,

    @SerializedName("sum_rating_points")
    var sumRatingPoints: Float?,
    @SerializedName("count")
    var count: Long?

) : Serializable

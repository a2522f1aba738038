/*
 * Holds content and user ratings as ContentRating values; only the content rating may be null.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Rating(
        @SerializedName("content_rating")
        val contentRating: ContentRating?,
        @SerializedName("user_rating")
        var userRating: ContentRating
): Serializable{

}

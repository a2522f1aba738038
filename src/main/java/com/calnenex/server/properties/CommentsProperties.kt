/*
 * Gson maps snake_case JSON keys onto this rating and comment text for a master details record.
 */
package com.calnenex.server.properties

import com.google.gson.annotations.SerializedName

data class CommentsProperties(
    @SerializedName("master_details_id")
    val masterDetailsId: String?,
    @SerializedName("rating_points")
    var ratingPoints: Int?,
    val comments: String?
)

/*
 * Holds one content item as read from JSON by Gson, with each @SerializedName mapping a snake_case
 * key onto a camelCase property. The class is Serializable, so it can be passed through Java
 * serialization; the nested ThumbnailImages, Storage, Contact and SubscribedPlanInfo values then
 * travel with it.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import com.calnenex.helper.SubscribedPlanInfo
import java.io.Serializable

data class ContentInfo(
    @SerializedName("_id")
    var id: String,

    @SerializedName("title")
    var title: String,

    var name: String?,

    @SerializedName("slug")
    var slug: String,

    @SerializedName("code")
    var code: String,

    @SerializedName("channel_code")
    var channelCode: String,

    @SerializedName("logo")
    var logo: String?,

    @SerializedName("master_details_id")
    var masterDetailsId: String,

    @SerializedName("thumbnail_images")
    var thumbnailImages: ThumbnailImages?,

    @SerializedName("video_duration")
    var videoDuration: String?,

    @SerializedName("comments_count")
    var commentsCount: Int,

    @SerializedName("view_count")
    var viewCount: Long,

    @SerializedName("likes_count")
    var likesCount: Int,

    @SerializedName("storage")
    var storage: Storage?,

    @SerializedName("follow_count")
    var followCount: Int?,

    @SerializedName("is_public")
    var isPublic: Boolean?,

    @SerializedName("audios")
    var audios: List<String>?,

    @SerializedName("support_email")
    val supportEmail: List<String>?,

    @SerializedName("support_contact")
    val supportContact: List<Contact>?,

    @SerializedName("subscription_id")
    val subscriptionId: SubscribedPlanInfo?,

    val content: String?,
    val show: Boolean?
) : Serializable

/*
 * Holds the settings for one annotation shown over a video, read from and written to JSON by Gson.
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson uses the SerializedName keys, not the property names, so "position" fills imagePosition and
 * "url" fills linkUrl. Java serialization also needs every Data and FormData element to be
 * Serializable.
 */
data class VideoAnnotationInfo(
    var title: String?,
    var description: String?,
    @SerializedName("start_time")
    var startTime: String?,

    @SerializedName("end_time")
    var endTime: String?,

    @SerializedName("skip_duration")
    var skipDuration: Long?,

    @SerializedName("position")
    var imagePosition: Int?,

    @SerializedName("video_position")
    var videoPosition: Int?,

    @SerializedName("is_close_icon")
    var isCloseIconRequired: Boolean?,

    @SerializedName("is_upload_image")
    var isImageRequired: Boolean?,

    @SerializedName("is_skipped")
    var isSkipped: Boolean?,

    @SerializedName("is_channel_logo")
    var isChannelLogoEnabled: Boolean?,

    @SerializedName("url")
    var linkUrl: String?,

    @SerializedName("button_title")
    var buttonTitle: String?,

    @SerializedName("image_url")
    var imageUrl: String?,

    @SerializedName("theme")
    var theme: Int?,

    @SerializedName("master_data")
    var masterDetails: List<Data>?,

    @SerializedName("form_fields")
    var formField: List<FormData>?,
) : Serializable

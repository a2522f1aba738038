/*
 * Holds a Gson-decoded record that pairs a type code and content type with a list of
 * VideoAnnotationInfo entries.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and mutable, so callers must handle absent values.
 */
data class CustomizedInfo(
    var type: Int?,
    var title: String?,
    @SerializedName("_id") var id: String?,
    @SerializedName("content_type") var contentType: Int?,
    var info: List<VideoAnnotationInfo>?,
) : Serializable

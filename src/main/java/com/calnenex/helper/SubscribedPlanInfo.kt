/*
 * Holds one subscribed plan as Gson reads it from JSON, mapping the underscored keys to camelCase
 * fields; every field is nullable, and being Serializable it can be put in a Bundle.
 */
package com.calnenex.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubscribedPlanInfo(
    @SerializedName(value = "_id")
    val id: String?,
    val name: String? = null,
    @SerializedName(value = "is_active")
    val isActive: Boolean?,
    @SerializedName(value = "is_archived")
    val isArchived: Boolean?,
    val status: String? = null,
) : Serializable

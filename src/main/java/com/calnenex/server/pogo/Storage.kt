/*
 * Holds an optional bucket URL read from the bucket_url key; toString prints just that field.
 */
package com.calnenex.server.pogo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Storage(
        @SerializedName("bucket_url")
        var bucketUrl: String?
): Serializable{

    override fun toString(): String {
        return "Storage(bucketUrl=$bucketUrl)"
    }
}

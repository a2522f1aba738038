/*
 * Turns a JSON array string into a list of OfflineDownload with Gson. A null input, a null parse
 * result or any parse exception gives an empty list.
 */
package com.calnenex.videodetailpage.offlinedownload.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnenex.server.pogo.OfflineDownload

object Converters {
    fun stringToMyListItemList(data: String?): List<OfflineDownload> {
        return try {
            data?.let {
                val listType = object : TypeToken<List<OfflineDownload>?>() {}.type
                Gson().fromJson<List<OfflineDownload>>(data, listType)
            } ?: emptyList()
        } catch (e: Exception) {
            ArrayList()
        }
    }
}

/*
 * Sends watch-later requests through the REST service. Type 2 uses the streaming endpoints; any
 * other value, null included, uses the regular ones. Outcomes go out through
 * BroadCastHelper.sendWatchLaterUpdate, with 1 for added and 0 for not in the list. Removal uses
 * the toggle endpoints and broadcasts only on a successful response and only when not silent,
 * while adding broadcasts both on success and on a failed call. A reflection helper makes a
 * PopupMenu show item icons, and a separate listener refuses expand and collapse.
 */
package com.calnenex.helper

import android.view.MenuItem
import android.widget.PopupMenu
import com.calnenex.server.pogo.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object WatchLaterHelper {

    /**
     * Failed calls and unsuccessful responses broadcast nothing, so listeners keep their previous
     * state.
     */
    fun removeFromWatchLater(type: Int?, id: String?, silent: Boolean) {
        val call: Call<BaseResponse>
        when (type) {
            2 -> {
                val restClient = AppHelper.createRestClientBuilder().createService()
                call = restClient.toggleStreamingWatchLater(id)
            }
            else -> {
                val restClient = AppHelper.createRestClientBuilder().createService()
                call = restClient.toggleWatchLater(id)
            }
        }

        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful) {
                    if (!silent) {
                        BroadCastHelper.sendWatchLaterUpdate(0, id)
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            }
        })
    }

    /**
     * On success, broadcasts 1 with the id so listeners mark it as added; on failure, broadcasts
     * 0 so they mark it as not added again.
     */
    fun addToWatchLater(id: String?, type: Int?, channelId: String?) {
        val call: Call<BaseResponse>
        when (type) {
            2 -> {
                val restClient = AppHelper.createRestClientBuilder().createService()
                call = restClient.addStreamingWatchLater(id, channelId, type)
            }
            else -> {
                val restClient = AppHelper.createRestClientBuilder().createService()
                call = restClient.addWatchLater(id, channelId, type)
            }
        }
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // An unsuccessful HTTP response broadcasts nothing; only a failed call broadcasts
                // 0.
                if (response.isSuccessful) {
                    BroadCastHelper.sendWatchLaterUpdate(1, id)
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                BroadCastHelper.sendWatchLaterUpdate(0, id)
            }
        })
    }

    /**
     * Finds PopupMenu's private mPopup field by reflection and calls setForceShowIcon(true) on the
     * object it holds. If no such field or method exists, nothing changes, and any thrown error is
     * only printed.
     */
    fun forceShowMenuIcons(menu: PopupMenu) {
        try {
            val field = menu::class.java.declaredFields
            for (f in field) {
                if ("mPopup" == f.name) {
                    f.isAccessible = true
                    val menuPopupHelper = f.get(menu)
                    // A null helper yields an empty class name, whose lookup throws and lands in
                    // the catch.
                    val popupHelperFields = Class.forName(menuPopupHelper?.javaClass?.name ?: "")
                    val setForceIcons = popupHelperFields.getMethod("setForceShowIcon", Boolean::class.java)
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}


class WatchLaterActionExpandListener : MenuItem.OnActionExpandListener {
    /**
     * Returning false from both callbacks stops the item's action view from expanding or
     * collapsing.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return false
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return false
    }
}

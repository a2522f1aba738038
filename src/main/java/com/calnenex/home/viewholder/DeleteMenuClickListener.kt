/*
 * Turns a click on a popup menu's delete item into a call on an IDeleteCallback. The mode number
 * picks which callback method runs and which identifiers from the item are passed along with its
 * adapter position. A click on any other item returns false, so the menu does not treat it as
 * handled.
 */
package com.calnenex.home.viewholder

import android.view.MenuItem
import android.widget.PopupMenu
import com.calnenex.R
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.server.pogo.Data

class DeleteMenuClickListener(private val callback: IDeleteCallback, private val data: Data?, private val position: Int, private val mode: Int) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (mode) {
            // Recent History
            0 -> {
                if (item.itemId == R.id.tv_delete) {
                    callback.onDeleteFailed(position, data?.videoId)
                } else return false
                return true
            }
            // Watched History
            1 -> {
                return if (item.itemId == R.id.tv_delete) {
                    callback.onDeleteRequested(position, data?.mediaId, data?.channelInfo?.id)
                    true
                } else false
            }
            // Watch Later
            else -> {
                return if (item.itemId == R.id.tv_delete) {
                    // This branch needs a non-null data because of the !! operator. The last
                    // argument is true only when contentType equals 2.
                    callback.onDeleteComplete(position, data!!.videoId, data.contentType == 2)
                    true
                } else false
            }
        }
    }

}

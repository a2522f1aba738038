/*
 * Handles clicks on a popup menu and acts only on the watch-later item. Unless
 * Utils.redirectToLoginIfNeeded reports a redirect, it flips the isWatchLater flag on the given
 * Data between 0 and 1 and asks WatchLaterHelper to add or remove the entry. It then swaps the
 * item's title and icon to match and shows a toast. The flag is written on the Data instance
 * itself, so anyone else holding that object sees the new state.
 */
package com.calnenex.helper

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.calnenex.R
import com.calnenex.server.pogo.Data
import app.util.AppUtils

class WatchLaterMenuListener(
    val context: Activity,
    val watchLaterHelper: WatchLaterHelper,
    val data: Data?
) : PopupMenu.OnMenuItemClickListener {


    override fun onMenuItemClick(item: MenuItem): Boolean {
        var redirectToLoginIfNeeded = false


        // Any other item id falls through to the else branch and returns false without touching
        // the data or the item.
        if (item.itemId == R.id.action_watch_later) {
            redirectToLoginIfNeeded = Utils.redirectToLoginIfNeeded(context)
            if (redirectToLoginIfNeeded) {
                return redirectToLoginIfNeeded
            }
            // A null data or a null flag counts as 0 and takes the add branch; for example, a null
            // flag becomes 1 and the entry is added.
            val message: String = if ((data?.isWatchLater ?: 0) == 0) {
                data?.isWatchLater = 1
                item.title = context.getString(R.string.watch_later)
                item.icon = AppCompatResources.getDrawable(context, R.drawable.ic_watch_later_checked)
                val videoId: String? = data?.videoId
                val channelId: String? = data?.channelInfo?.id
                WatchLaterHelper.addToWatchLater(videoId, data?.contentType, channelId)
                context.getString(R.string.added_to_watch_later_success, data?.title?.let { AppUtils.replaceRegex("\\s+", it, " ") })
            } else {
                data?.isWatchLater = 0
                item.title = context.getString(R.string.save_to_watchlist)
                item.icon = AppCompatResources.getDrawable(context, R.drawable.ic_watch_later_rounded)
                WatchLaterHelper.removeFromWatchLater(data?.contentType, data?.videoId, false)
                context.getString(R.string.removed_from_later_success, data?.title?.let { AppUtils.replaceRegex("\\s+", it, " ") })
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            item.setShowAsAction(8)
            item.actionView = View(context)
            item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean = false

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean = false
            })
            // Returns false after a toggle, because the redirect case has already returned true
            // above.
            return redirectToLoginIfNeeded
        } else {
            return redirectToLoginIfNeeded
        }
    }
}

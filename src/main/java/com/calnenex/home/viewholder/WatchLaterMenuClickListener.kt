/*
 * Shows a watch-later popup anchored at the end side of the holder's menu anchor. Item clicks are
 * passed to WatchLaterMenuListener. Any exception while building or showing the menu is printed
 * and swallowed, so the tap then has no visible effect.
 */
package com.calnenex.home.viewholder

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.content.res.AppCompatResources
import com.calnenex.R
import com.calnenex.helper.WatchLaterHelper
import com.calnenex.helper.WatchLaterMenuListener
import com.calnenex.server.pogo.Data

class WatchLaterMenuClickListener(private val context:Activity, private val holder:VideoHolder, private val data:Data?): View.OnClickListener {

    override fun onClick(view: View) {
        val helper = WatchLaterHelper
        // If inflating the menu throws, the method returns before anything is shown.
        val popup = try {
            val wrapper = ContextThemeWrapper(context, R.style.PopupMenu)
            val menu = PopupMenu(wrapper, holder.menuAnchor, Gravity.END)
            menu.inflate(R.menu.video_watch_later_card)
            menu.menu.findItem(R.id.action_watch_later)
            menu
        }catch (e:Throwable){
            e.printStackTrace()
            return
        }

        try {
            // Only isWatchLater equal to 1 offers removal. Any other value, including a null data,
            // offers the add option.
            if (data?.isWatchLater == 1) {
                popup.menu.findItem(R.id.action_watch_later).title = context.getString(R.string.remove_watch_later)
                popup.menu.findItem(R.id.action_watch_later).icon = AppCompatResources.getDrawable(context , R.drawable.ic_remove_watch_list)
            } else {
                popup.menu.findItem(R.id.action_watch_later).title = context.getString(R.string.video_menu_watch_later)
                popup.menu.findItem(R.id.action_watch_later).icon = AppCompatResources.getDrawable(context , R.drawable.ic_add_watch_list)
            }

            popup.setOnMenuItemClickListener(WatchLaterMenuListener(context,helper,data))
            // Called before show so the item icon is displayed in the popup.
            WatchLaterHelper.forceShowMenuIcons(popup)
            popup.show()
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }

}

/*
 * Opens a delete popup menu for a profile list row when its menu icon is tapped. The type value
 * picks the holder class and the code passed to DeleteMenuClickListener. A type of 0 means a
 * ProfileMyHistoryHolder with code 1, and any other value means a ProfileWatchLaterHolder with
 * code 2. Both branches use the same menu resource and popup style.
 */
package profile

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.home.viewholder.DeleteMenuClickListener
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.profile.viewholder.ProfileMyHistoryHolder
import com.calnenex.profile.viewholder.ProfileWatchLaterHolder
import com.calnenex.server.pogo.Data

class ProfileItemMenuClickListener(
    private val context: Context,
    private val viewHolder: RecyclerView.ViewHolder,
    private val callback: IDeleteCallback,
    private val data: Data?,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The cast throws if type is 0 but the holder is not a ProfileMyHistoryHolder. In
                // this branch the context must also be a FragmentActivity, unlike in the other
                // branch.
                val purchaseHolder = (viewHolder as ProfileMyHistoryHolder)
                // Wrapping the context applies the MyPopupMenu style to the popup.
                val wrapper = ContextThemeWrapper(
                    context as FragmentActivity,
                    R.style.MyPopupMenu
                )
                PopupMenu(
                    wrapper,
                    purchaseHolder.icon
                )
                    .apply {
                        inflate(R.menu.menu_purchase_delete)
                        // Menu item clicks go to DeleteMenuClickListener with the callback, the
                        // item and the row position.
                        setOnMenuItemClickListener(
                            DeleteMenuClickListener(
                                callback, data, position,
                                1
                            )
                        )
                        show()
                    }
            }

            else -> {
                // Any type other than 0 requires a ProfileWatchLaterHolder, or the cast throws.
                val purchaseHolder = (viewHolder as ProfileWatchLaterHolder)
                val wrapper = ContextThemeWrapper(
                    context,
                    R.style.MyPopupMenu
                )
                PopupMenu(
                    wrapper,
                    purchaseHolder.icon
                )
                    .apply {
                        inflate(R.menu.menu_purchase_delete)
                        setOnMenuItemClickListener(
                            DeleteMenuClickListener(
                                callback, data, position,
                                2
                            )
                        )
                        show()
                    }
            }
        }
    }
}

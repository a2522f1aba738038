/*
 * Shows one recently visited channel. bind loads its logo and name, shows the following badge and
 * icon together for followed channels, and makes the card open the channel through
 * SeeAllClickListener.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.channeldetail.click.SeeAllClickListener
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class RecentChannelHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logoView: ImageView? = itemView.findViewById(2131362298)
    val followingIcon: ImageView? = itemView.findViewById(2131362297)
    val followingBadge: TextView? = itemView.findViewById(2131362943)
    val nameView: TextView? = itemView.findViewById(2131362904)
    val container: ConstraintLayout? = itemView.findViewById(2131361992)

    fun bind(detail: Data, fragment: OnClickActionReplaceFragment?) {
        // The logo URL is the storage bucket URL joined directly to the logo path.
        ImageLoader.loadImage(detail.storage?.bucketUrl + detail.logo, logoView, 2131231502)
        nameView?.let { Widget.setText(it, detail.name) }

        // A null isFollowing counts as not following, so both badge and icon are GONE, and the two
        // always share one visibility.
        val following = detail.isFollowing ?: false
        val status: Int = if (following) View.VISIBLE else View.GONE
        followingBadge?.visibility = status
        followingIcon?.visibility = status

        // Each bind attaches a fresh listener carrying this channel, code 6 and the possibly null
        // fragment.
        container?.setOnClickListener(SeeAllClickListener(fragment, detail, 6))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

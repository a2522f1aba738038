/*
 * Holds the views of one row in the full recent-channel list: logo, title, badge image, subtitle,
 * views text and container. Each is found by resource id when built and is null if the layout
 * lacks it.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class RecentChannelSeeAllHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logoView: ImageView? = itemView.findViewById(2131362341)
    val titleView: TextView? = itemView.findViewById(2131362904)
    val badge: ImageView? = itemView.findViewById(2131362324)
    val subtitleView: TextView? = itemView.findViewById(2131362900)
    val viewsView: TextView? = itemView.findViewById(2131363055)
    val container: ConstraintLayout? = itemView.findViewById(2131361992)

    companion object {
        const val VIEW_TYPE = 0
    }
}

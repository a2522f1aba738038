/*
 * Holds the subscribed-channel section row: a nested RecyclerView and a title view, found by
 * resource id and null if absent.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class HomeSubscribedChannelHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val list: RecyclerView? = itemView.findViewById(2131362682)
    val titleView: TextView? = itemView.findViewById(2131363060)

    companion object {
        const val VIEW_TYPE = 0
    }
}

/*
 * Holds a home-screen section row made of a nested RecyclerView for continue-watching items and
 * its title. Both are found by id and are null if absent.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class HomeContinueWatchingHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val list: RecyclerView? = itemView.findViewById(2131362659)
    val titleView: TextView? = itemView.findViewById(2131363060)

    companion object {
        const val VIEW_TYPE = 0
    }
}

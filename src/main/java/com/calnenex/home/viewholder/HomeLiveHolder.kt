/*
 * Holds the live-video section row of the home screen: a nested RecyclerView list and a title,
 * each looked up by id.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class HomeLiveHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val list: RecyclerView? = itemView.findViewById(2131362662)
    val titleView: TextView? = itemView.findViewById(2131363060)

    companion object {
        const val VIEW_TYPE = 0
    }
}

/*
 * Keeps the row's tag text view, found once at construction, for an adapter to fill when it binds
 * the row.
 */
package com.calnenex.channeldetailpage.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ChannelDetailPageTagHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {
        tagText = itemView.findViewById(R.id.tagText)
    }

    val tagText: TextView?

}

/*
 * Caches a row's nested video list and two text views at construction, so binding code can reach
 * them directly. Any of them is null if the layout lacks its id.
 */
package com.calnenex.channeldetailpage.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ChannelDetailVideoHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {
        videoList = itemView.findViewById(R.id.videoList)
        titleText = itemView.findViewById(R.id.moreButton)
        dateText = itemView.findViewById(R.id.dateText)
    }

    val videoList: RecyclerView?
    val titleText: TextView?;
    val dateText: TextView?;

    companion object {
        const val viewType = 0
    }
}

/*
 * Holds references to a list row's container, title, icon and divider. They are looked up once
 * when the holder is built, so a RecyclerView adapter can fill them without searching the view
 * tree again.
 */
package com.calnenex.channeldetailpage.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ChannelBulkPurchaseSeeAllHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {
        container = itemView.findViewById(R.id.holderContainer)
        titleText = itemView.findViewById(R.id.titleText)
        iconImage = itemView.findViewById(R.id.iconImage)
        divider = itemView.findViewById(R.id.divider)
    }

    /**
     * Each of these is null if the inflated layout lacks the matching id.
     */
    val container: RelativeLayout?
    val titleText: TextView?
    val iconImage: ImageView?
    val divider: View?

    companion object {
        const val viewType = 0
    }
}

/*
 * Caches a nested list item's container, subtitle, icon and divider once at construction, so an
 * adapter can set them on every bind without searching the view tree again.
 */
package com.calnenex.channeldetailpage.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ChannelDetailBulkPurchaseSubListHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {
        container = itemView.findViewById(R.id.holderContainer)
        // The titleText field is bound to the subTitleText id, not to titleText.
        titleText = itemView.findViewById(R.id.subTitleText)
        iconImage = itemView.findViewById(R.id.iconImage)
        divider = itemView.findViewById(R.id.divider)
    }

    val container: RelativeLayout?
    val titleText: TextView?
    val iconImage: ImageView?
    val divider: View?

    companion object {
        const val viewType = 0
    }
}

/*
 * Feeds a two-column list of channel content from the public items list, choosing a layout for
 * each row from its Data contentType. Video rows go through VideoHolder.bind, tagged with the
 * channel detail page root. Rows with contentType 5 show the empty-feed layout through
 * HomeEmptyViewHolder.
 */
package com.calnenex.channeldetailpage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R
import com.calnenex.enum_.VideoListRoot
import com.calnenex.home.viewholder.HomeEmptyViewHolder
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class BulkPurchaseContentAdapter(val activity: FragmentActivity,val listener:OnClickActionReplaceFragment?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to every VideoHolder bind as the column count.
     */
    val columnCount=2

    /**
     * Callers fill this list directly and no notify call happens here, so they must notify the
     * adapter after changing it.
     */
    val items = arrayListOf<Data>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return if(viewType==-2) {
            VideoHolder(LayoutInflater.from(parent.context).inflate(R.layout.short_video_item, parent, false))
        }else if(viewType == 5) {
            HomeEmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_feed_empty_layout, parent, false))
        }else {
            VideoHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // For example, contentType -2 keeps view type -2 and gets short_video_item, 5 gets the
        // empty layout, and 3 falls to 1, which gets video_item.
        return when (items[position].contentType) {
            -2 -> -2
            5 -> 5
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoHolder) {
            holder.bind(
                items[position],
                listener,
                columnCount,
                activity,
                VideoListRoot.CHANNEL_DETAIL_PAGE
            )
        }else if(holder is HomeEmptyViewHolder) {
            holder.bind(activity,listener,items[position])
        }
    }
}

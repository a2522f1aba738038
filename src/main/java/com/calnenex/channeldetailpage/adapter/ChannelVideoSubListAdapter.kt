/*
 * Fills the horizontal list inside a channel row, turning each Data of the row's list into a
 * VideoHolder built from the sub-list layout. Every bind passes the shared fragment-replacement
 * listener, the activity, the constant 2 and the list-root value from the parent adapter.
 */
package com.calnenex.channeldetailpage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.enum_.VideoListRoot
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class ChannelVideoSubListAdapter(
    private val activity: FragmentActivity,
    private val data: List<Data>?,
    private val replaceFragmentListener: OnClickActionReplaceFragment?,
    private val channelAdapterType: VideoListRoot?,
) : RecyclerView.Adapter<VideoHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as empty, so no holder is ever bound for it.
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        return VideoHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.channel_detail_video_row_sublist_item,
                    parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        // position always lies below data.size because getItemCount takes its value from the same
        // list, so get does not go out of range.
        holder.bind(
            data?.get(position),
            replaceFragmentListener,
            2,
            activity,
            channelAdapterType
        )

    }
}

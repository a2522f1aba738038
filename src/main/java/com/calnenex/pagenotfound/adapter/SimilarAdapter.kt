/*
 * Shows a mixed list of Data items in a RecyclerView, using a channel row or a video row for each
 * item. getItemViewType maps each item's contentType to a view type, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder picks the bind call by the holder's class. Callers
 * fill the public similarList directly, and the adapter only reads it.
 */
package com.calnenex.pagenotfound.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.calnenex.R
import com.calnenex.enum_.VideoListRoot
import com.calnenex.home.viewholder.RecentChannelHolder
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class SimilarAdapter(
    private val activity: FragmentActivity,
    private val replaceFragmentListener: OnClickActionReplaceFragment?
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Passed to VideoHolder.bind as the column count for video rows.
     */
    private val columns: Int = 2

    /**
     * Changed from outside, so callers must notify the adapter after editing it, because no method
     * here does.
     */
    val similarList: ArrayList<Data> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: ViewHolder
        // 3 is the channel type from getItemViewType, and any other value, including 1, gets a
        // video holder.
        if (viewType == 3) {
            view = RecentChannelHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_channel, parent, false)
            )
        } else {
            view = VideoHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video, parent, false)
            )
        }
        return view
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is RecentChannelHolder) {
            holder.bind(similarList[position], replaceFragmentListener)
        } else {
            (holder as VideoHolder).bind(
                similarList[position],
                replaceFragmentListener,
                columns,
                activity,
                VideoListRoot.RELATED_VIDEO_PAGE
            )
        }
    }


    override fun getItemCount(): Int = similarList.size

    override fun getItemViewType(position: Int): Int {
        val contentType = similarList[position].contentType
        // Content types 1 and 2 use the video layout (1), everything else the channel layout (3)
        val viewType = if (
            contentType == 1 || contentType == 2
        ) 1 else 3

        return viewType
    }


}

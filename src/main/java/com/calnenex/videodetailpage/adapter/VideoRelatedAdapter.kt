/*
 * Shows a list of related videos in a RecyclerView and picks a row layout for each item from its
 * contentType. getItemViewType maps each Data item to 1 or -1. onCreateViewHolder inflates the row
 * and holder that match that code. onBindViewHolder fills video rows from the shared items list.
 */
package com.calnenex.videodetailpage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.enum_.VideoListRoot
import com.calnenex.home.viewholder.HomeContinueWatchingHolder
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class VideoRelatedAdapter(
    private val activity: FragmentActivity,
    private val replaceFragmentListener: OnClickActionReplaceFragment?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fixed mode value passed to every VideoHolder bind.
     */
    private val displayMode: Int = 1
    /**
     * Callers fill this list, and the adapter never notifies itself, so any change to it needs a
     * notify call from outside.
     */
    val items = ArrayList<Data>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding branches on the holder's class, and only a VideoHolder is handed the item,
        // listener, mode, activity and RELATED_VIDEO_PAGE root.
        when (holder) {
            is VideoHolder -> holder.bind(
                items[position],
                replaceFragmentListener, displayMode, activity, VideoListRoot.RELATED_VIDEO_PAGE
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root: View
        val holder: RecyclerView.ViewHolder
        // -1 is the code getItemViewType returns for content that is not video. Any other code,
        // including 1, gets the video row.
        when (viewType) {
            -1 -> {
                root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.one_one_continue_watching_row, parent, false)
                holder = HomeContinueWatchingHolder(root)
            }

            else -> {
                root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.one_one_video_row, parent, false)
                holder = VideoHolder(root)
            }
        }
        return holder
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Content types 1 and 2 use the video row, everything else the continue watching row
        val isVideo =
            items[position].contentType == 1 || items[position].contentType == 2
        // For example, contentType 2 gives 1 and a VideoHolder, while contentType 0 gives -1 and a
        // continue watching row.
        return if (isVideo) 1 else -1
    }

    companion object
}

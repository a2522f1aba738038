/*
 * Binds a fixed list of Data items into continue-watching rows. Each row shows the title, a
 * thumbnail whose URL is the channel's bucket URL followed by the default thumbnail path, and a
 * progress bar set to the watched percentage. A fresh VideoItemClickListener, built from the item,
 * activity, holder and both callbacks, is attached to the row container on every bind.
 */
package com.calnenex.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.home.viewholder.ContinueWatchingViewHolder
import com.calnenex.home.viewholder.VideoItemClickListener
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class ContinueWatchingAdapter(
    val items: List<Data>,
    val activity: FragmentActivity,
    val replaceFragmentListener: OnClickActionReplaceFragment?,
    val deleteCallback: IDeleteCallback?
) :
    RecyclerView.Adapter<ContinueWatchingViewHolder>() {
    override fun onBindViewHolder(holder: ContinueWatchingViewHolder, position: Int) {
        val data = items[position]
        val bucketUrl = data.channelInfo?.storage?.bucketUrl
        holder.titleView?.let { Widget.setText(it, data.title) }
        ImageLoader.loadImageWithPlaceholder(
            bucketUrl + data.thumbnailImages?.default?.tl,
            holder.thumbnail,
            R.drawable.ic_placeholder
        )
        Logger.logInfo("IMAGES::;$bucketUrl${data.thumbnailImages?.default?.tl}")
        val videoDuration = data.videoDuration?.toDouble()
        val watchedDuration = data.watchedDuration?.toDouble()
        // The percent watched is watchedDuration times 100 divided by videoDuration; for example,
        // 150 of 600 gives 25.0, shown as 25. If either duration is null, the bar falls back to 0.
        val progress = videoDuration?.let {
            watchedDuration?.times(100)?.div(it)
        }
        holder.progressBar?.progress = progress?.toInt() ?: 0
        val videoClick = VideoItemClickListener(
            data,
            deleteCallback,
            activity,
            holder,
            replaceFragmentListener
        )
        // Setting the listener on each bind replaces the one left from the row's previous item
        // when the holder is recycled.
        holder.container?.setOnClickListener(videoClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueWatchingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_item_continue_watching, parent, false)
        return ContinueWatchingViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

/*
 * Shows search results in a RecyclerView, where each Data item becomes either a channel row or a
 * video row. getItemViewType maps the item's contentType to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the holder from the same data list and
 * attaches a ClickActionListener that carries the shared replaceFragmentListener.
 */
package com.calnenex.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.search.viewholder.SearchChannelHolder
import com.calnenex.search.viewholder.SearchVideoHolder
import com.calnenex.server.pogo.Data
import app.channeldetail.click.ClickActionListener

class SearchAdapter(
    var data: ArrayList<Data>,
    private val replaceFragmentListener: OnClickActionReplaceFragment?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A contentType of 0 gives TYPE_CHANNEL, while 1 and every other value, such as 2, fall back
     * to TYPE_VIDEO, so unknown content still shows as a video row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].contentType) {
            0 -> {
                TYPE_CHANNEL
            }
            1 -> {
                TYPE_VIDEO
            }
            else -> {
                TYPE_VIDEO
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // The literal 0 matches TYPE_CHANNEL, and any other view type gets the video layout.
            // Passing false for attachToRoot leaves adding the view to the RecyclerView.
            0 -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_item_channel, parent, false)
                SearchChannelHolder(v)
            }
            else -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_item_video, parent, false)
                SearchVideoHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val clickListener = replaceFragmentListener
        val item = data[position]
        // The holder's class picks the branch, and it agrees with the item because both come from
        // the same contentType mapping.
        if(holder is SearchChannelHolder){
            holder.title?.let {
                Widget.setText(it, item.name)
            }
            // The follower count is only shown when it is present and non-zero
            if (item.followCount != null && item.followCount != 0L) {
                // Both views are set in each branch because a recycled holder keeps the visibility
                // left by an earlier item.
                holder.description?.visibility = View.VISIBLE
                holder.subtitle?.visibility = View.VISIBLE
                holder.subtitle?.text = item.followCount.toString()
            } else {
                holder.description?.visibility = View.GONE
                holder.subtitle?.visibility = View.GONE
            }
            // The full logo address is the item's bucket URL followed by its logo path.
            val imageUrl = item.bucketUrl + item.logo
            ImageLoader.loadImageWithPlaceholder(imageUrl, holder.avatar, R.drawable.ic_person_placeholder)
            holder.container?.setOnClickListener(ClickActionListener(holder, clickListener, item))
        } else {
            holder as SearchVideoHolder
            val contentType = item.contentType
            val title = holder.title
            // Items with contentType 2 and publishStatus 3 get the animated display, and post
            // queues it on the view's message queue instead of running it during binding.
            if (contentType == 2 && item.publishStatus == 3) {
                title?.post {
                    holder.showTextViewAnimationAndImage(item)
                }
            } else {
                // Other items hide the meta, author and info views and show the title, which
                // resets views a recycled holder may carry from an earlier item.
                holder.metaContainer?.visibility = View.GONE
                holder.author?.visibility = View.GONE
                holder.infoContainer?.visibility = View.GONE
                title?.apply {
                    visibility = View.VISIBLE
                    Widget.setText(title, item.title)
                }
            }
            holder.duration?.let {
                Widget.setText(it, item.channelName)
            }
            // The thumbnail address is the bucket URL followed by the default thumbnail's tm path.
            val imageUrl = item.bucketUrl + item.thumbnailImages?.default?.tm
            ImageLoader.loadImageWithPlaceholder(imageUrl, holder.thumbnail, R.drawable.thumbnail_placeholder)
            holder.container?.setOnClickListener(
                ClickActionListener(
                    holder,
                    item,
                    clickListener,
                    9
                )
            )
        }
    }

    /**
     * onCreateViewHolder compares against the literal 0 rather than TYPE_CHANNEL, so the two must
     * stay equal.
     */
    companion object {
        const val TYPE_CHANNEL = 0
        const val TYPE_VIDEO = 1
    }

}

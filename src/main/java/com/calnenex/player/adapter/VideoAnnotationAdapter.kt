/*
 * Binds a nullable list of Data items into a RecyclerView. Each row shows the item's title and a
 * Glide-loaded thumbnail, whose URL is the content's storage bucket URL followed by the item's
 * default thumbnail path. The useAltLayout flag is fixed at construction and picks one of two row
 * layouts for every row, through getItemViewType and then onCreateViewHolder. Each row's container
 * gets a MultiActionClickListener carrying the listener, the item, the content info and the
 * holder.
 */
package com.calnenex.player.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channeldetail.click.MultiActionClickListener
import com.bumptech.glide.Glide
import com.calnenex.helper.AppHelper
import com.calnenex.player.holder.VideoAnnotationHolder
import com.calnenex.player.interfaces.VideoAnnotationItemClicked
import com.calnenex.server.pogo.ContentInfo
import com.calnenex.server.pogo.Data

class VideoAnnotationAdapter(
    val items: List<Data>?,
    val contentInfo: ContentInfo?,
    val itemClickedListener: VideoAnnotationItemClicked,
    val useAltLayout: Boolean
) : RecyclerView.Adapter<VideoAnnotationHolder>() {


    override fun onBindViewHolder(
        holder: VideoAnnotationHolder,
        position: Int
    ) {
        // A null items list gives zero rows through getItemCount, so this lookup only runs for
        // indexes inside the list.
        val item = items?.get(position)
        holder.titleView?.text = item?.title
        // The thumbnail is loaded only when the holder has a thumbnail view, and the URL is plain
        // string concatenation with no separator added.
        holder.thumbnailView?.let {
            val appController = AppHelper.getAppController()
            Glide.with(appController)
                .load(contentInfo?.storage?.bucketUrl + item?.thumbnailImages?.default?.tl)
                .into(it)
        }
        // A new listener is built on every bind, so a recycled row no longer points at the item it
        // showed before.
        holder.container?.setOnClickListener(
            MultiActionClickListener(
                itemClickedListener,
                item,
                contentInfo,
                holder
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoAnnotationHolder {
        // viewType comes from getItemViewType: 0x1 when useAltLayout is set, otherwise 0x2. That
        // value, and any other, falls to the second layout.
        val viewHolder =
            if (viewType == 0x1) {
                VideoAnnotationHolder(
                    LayoutInflater.from(parent.context).inflate(
                        2131558585,
                        parent,
                        false
                    )
                )
            } else {
                VideoAnnotationHolder(
                    LayoutInflater.from(parent.context).inflate(
                        2131558584,
                        parent,
                        false
                    )
                )
            }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The result depends only on the constructor flag, not on position, so all rows share one
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (useAltLayout) {
            0x1
        } else {
            0x2
        }
    }

}

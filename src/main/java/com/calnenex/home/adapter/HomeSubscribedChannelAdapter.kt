/*
 * Binds subscribed channels into home rows that show each channel's logo and name. Tapping a row
 * hands the click listener and the row's item to a SeeAllClickListener.
 */
package com.calnenex.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.home.viewholder.SubscribedChannelHolder
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data
import app.channeldetail.click.SeeAllClickListener

class HomeSubscribedChannelAdapter(
    val items: List<Data>,
    val clickListener: OnClickActionReplaceFragment?
) :
    RecyclerView.Adapter<SubscribedChannelHolder>() {
    override fun onBindViewHolder(holder: SubscribedChannelHolder, position: Int) {
        val data = items[position]
        // The logo URL is the channel's storage bucket URL followed by its logo path, and it is
        // loaded with ic_channels passed as the drawable argument.
        val logoUrl =
            data.channelInfo?.storage?.bucketUrl + "${data.channelInfo?.logo}"
        ImageLoader.loadImage(logoUrl, holder.logoView, R.drawable.ic_channels)
        holder.nameView?.let { Widget.setText(it, data.channelInfo?.name) }
        // A new listener is set on every bind, so a recycled row never keeps the previous
        // channel's target.
        holder.container?.setOnClickListener(SeeAllClickListener(clickListener, data, 8))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscribedChannelHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_subscribed_channel_item, parent, false)
        return SubscribedChannelHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

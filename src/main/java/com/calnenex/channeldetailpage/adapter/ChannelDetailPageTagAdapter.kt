package com.calnenex.channeldetailpage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R
import com.calnenex.channeldetailpage.holder.ChannelDetailPageTagHolder
import com.calnenex.helper.setTextValue

class ChannelDetailPageTagAdapter(private val tags: List<String>?) :
    RecyclerView.Adapter<ChannelDetailPageTagHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChannelDetailPageTagHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.chip_item_of_custom_channel, parent, false)
        return ChannelDetailPageTagHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelDetailPageTagHolder, position: Int) {
        val data = tags?.get(position)
        holder.tagText?.setTextValue(data)
    }

    /**
     * A null tag list counts as zero items here, so the null-safe get in onBindViewHolder
     * is only reached with a real list.
     */
    override fun getItemCount(): Int
    = tags?.size ?: 0
}

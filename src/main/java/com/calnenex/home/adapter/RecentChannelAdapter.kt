/*
 * Shows a fixed list of channels, inflating one row layout per item and handing each Data with the
 * shared click listener to RecentChannelHolder.bind.
 */
package com.calnenex.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.home.viewholder.RecentChannelHolder
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class RecentChannelAdapter(
    private val items: List<Data>,
    private val clickListener: OnClickActionReplaceFragment?

) :
    RecyclerView.Adapter<RecentChannelHolder>() {

    override fun onBindViewHolder(holder: RecentChannelHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecentChannelHolder {
        // Every row uses the same layout whatever the viewType.
        return RecentChannelHolder(LayoutInflater.from(viewGroup.context).inflate(2131558577, viewGroup, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }


}

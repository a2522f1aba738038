/*
 * Supplies exactly two award rows, each inflated from awards_item. onBindViewHolder sets nothing,
 * so both rows show the layout as inflated.
 */
package com.calnenex.channeldetailpage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R
import com.calnenex.channeldetailpage.holder.AwardsHolder

class AwardsAdapter : RecyclerView.Adapter<AwardsHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardsHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.awards_item, parent, false)
        return AwardsHolder(itemView)
    }

    override fun onBindViewHolder(holder: AwardsHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on any data.
        return 2
    }
}

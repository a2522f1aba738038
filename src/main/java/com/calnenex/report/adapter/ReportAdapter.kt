package com.calnenex.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.interfaces.OnReportCallBack
import com.calnenex.report.viewholder.ReportHolder
import com.calnenex.server.pogo.Data

/**
 * Shows each reason as a radio button and allows a single selection, tracked by adapter position
 * rather than on the item itself.
 */
internal class ReportAdapter(val items: List<Data>, val callback: OnReportCallBack) :
    RecyclerView.Adapter<ReportHolder>() {

    var selectedPosition: Int =
        RecyclerView.NO_POSITION  // Track the selected position (-1 by default)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(2131558579, parent, false)
        return ReportHolder(view)
    }

    override fun onBindViewHolder(holder: ReportHolder, position: Int) {
        val data = items[position]
        holder.radioButton.text = data.name
        // The listener is replaced before isChecked is set below, so a reused holder's isSelected
        // follows the checked state of the current position.
        holder.radioButton.setOnCheckedChangeListener { _, isChecked ->
            holder.radioButton.isSelected = isChecked
        }

        // Handle the checked state based on the selectedPosition
        holder.radioButton.isChecked = selectedPosition == position

        // Set the click listener on all items (both checked and unchecked)
        holder.radioButton.setOnClickListener {
            // Clicking the reason that is already selected skips the refresh but still reports the
            // reason through the callback.
            if (selectedPosition != position) {
                // Update selected position and notify changes
                notifyItemChanged(selectedPosition)  // Unselect previously selected item
                selectedPosition = position          // Update the selected position
                notifyItemChanged(selectedPosition)  // Select the new item
            }

            // Call the onReportReasonSelected callback with the reason's category id, as ClickActionListener does
            callback.onReportReasonSelected(data.id ?: "1")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position has its own view type, so a holder is only ever rebound to the position
        // it was created for.
        return position
    }
}

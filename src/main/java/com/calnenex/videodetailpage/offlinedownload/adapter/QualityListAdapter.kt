/*
 * Lists download qualities as single-choice radio rows and keeps the chosen row in
 * selectedPosition, which callers can seed and read. Tapping a different row updates it and
 * redraws every row.
 */
package com.calnenex.videodetailpage.offlinedownload.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.helper.Utils
import com.calnenex.server.pogo.OfflineDownload
import com.calnenex.videodetailpage.offlinedownload.holder.QualityHolder

class QualityListAdapter(
    var selectedPosition: Int,
    val downloads: ArrayList<OfflineDownload>?
) : RecyclerView.Adapter<QualityHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.quality_list_row, parent, false)
        return QualityHolder(view)
    }

    override fun onBindViewHolder(holder: QualityHolder, position: Int) {
        // Read at bind time; the full rebind after a change refreshes it in every row.
        val currentSelection = selectedPosition
        val download: OfflineDownload? = downloads?.get(position)
        // Drops the quality suffix in either case, so "HD Quality" shows as "HD".
        holder.radioButton?.text = download?.name?.replace(" quality", "")?.replace(" Quality", "")
        holder.resolutionText?.text = download?.resolution
        holder.sizeText?.text = download?.let { Utils.formatFileSize(it.size) }
        // Only the row whose position equals selectedPosition is checked, so at most one row is
        // checked.
        holder.radioButton?.isChecked = currentSelection == holder.absoluteAdapterPosition

        holder.root?.setOnClickListener {
            if (currentSelection != holder.absoluteAdapterPosition) {
                selectedPosition = holder.absoluteAdapterPosition
                // Rebinds all rows so the old choice clears and the new one shows as checked.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return downloads?.size ?: 0
    }
}

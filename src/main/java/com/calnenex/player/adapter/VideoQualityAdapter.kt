/*
 * Lists video quality choices in a RecyclerView and marks each row's state with a text color and a
 * check icon. For each row, the quality name is parsed into a pixel height. The row is then
 * checked against selectedIndex and maxHeight, in that order, to choose one of three colors. The
 * height, the track, limitHeight, maxHeight and the helper (typed as OnTrackSelectionCallback)
 * then go into a VideoQualityClickListener on the row's container.
 */
package com.calnenex.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.app.Logger
import com.calnenex.player.TrackSelectionHelper
import com.calnenex.player.holder.VideoQualityHolder
import com.calnenex.player.interfaces.OnTrackSelectionCallback
import com.calnenex.player.model.VideoTrackSelection
import player.VideoQualityClickListener

class VideoQualityAdapter(
    val selections: List<VideoTrackSelection?>,
    val selectedIndex: Int,
    trackSelectionHelper: TrackSelectionHelper,
    val limitHeight: Int,
    val maxHeight: Int?,
    val context: Context
) : RecyclerView.Adapter<VideoQualityHolder>() {

    /**
     * The helper is kept only through its OnTrackSelectionCallback type, which is the form the
     * click listener receives.
     */
    val trackSelectionCallback: OnTrackSelectionCallback = trackSelectionHelper

    override fun onBindViewHolder(
        holder: VideoQualityHolder,
        position: Int
    ) {
        val track = selections[position]
        // The height is found by removing every "p" from the quality name and parsing the rest, so
        // "720p" gives 720. A null track or null name gives 0, and so does a non-numeric name such
        // as "Auto", after its exception is logged.
        val trackHeight = if (track != null) {
            try {
                track.qualityName?.replace("p", "")?.toInt() ?: 0
            } catch (exp: Exception) {
                Logger.logException(exp)
                0
            }
        } else {
            0
        }
        holder.labelView?.text = track?.qualityName
        // The match uses the track's own position field, not the row index. A null track compares
        // null with selectedIndex, so it never counts as selected.
        val isSelected = track?.position == selectedIndex
        if (isSelected) {
            holder.labelView?.setTextColor(
                ContextCompat.getColor(
                    context, 2131099785
                )
            )
            holder.iconView?.visibility = View.VISIBLE
        } else if (maxHeight != null && maxHeight != 0 && trackHeight > maxHeight) {
            holder.labelView?.setTextColor(
                ContextCompat.getColor(
                    context, 2131099859
                )
            )
            holder.iconView?.visibility = View.INVISIBLE
        } else {
            holder.labelView?.setTextColor(
                ContextCompat.getColor(
                    context, 2131099843
                )
            )
            holder.iconView?.visibility = View.INVISIBLE
        }
        holder.container?.setOnClickListener(
            VideoQualityClickListener(
                maxHeight, trackHeight, track, trackSelectionCallback, limitHeight
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoQualityHolder {
        return VideoQualityHolder(
            LayoutInflater.from(parent.context).inflate(2131558706, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return selections.size
    }

}

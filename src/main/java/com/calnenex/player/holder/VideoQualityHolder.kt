/*
 * Holds the label, icon and container views of one quality-option row, found once when the holder
 * is built; a layout missing any of these ids makes building it throw.
 */
package com.calnenex.player.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R

class VideoQualityHolder(view: View) : RecyclerView.ViewHolder(view) {
    val labelView: TextView = view.findViewById(R.id.tvLabel)
    val iconView: ImageView = view.findViewById(R.id.ivIcon)
    val container: ConstraintLayout = view.findViewById(R.id.container)

    companion object {
        val VIEW_TYPE = 0
    }
}

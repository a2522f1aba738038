/*
 * Holds the title, duration and container views of one list row, found once when the holder is
 * built; building it throws if the layout lacks any of these ids.
 */
package com.calnenex.player.holder

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R

class TimeStampHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tvSceneTitle)
    val durationView: TextView = view.findViewById(R.id.tvSceneDuration)
    val container: ConstraintLayout = view.findViewById(R.id.container)

    companion object {
        val VIEW_TYPE = 0
    }
}

/*
 * Holds the title, thumbnail and container views of one annotation row, found once when the holder
 * is built; building it throws if the inflated layout lacks any of these ids.
 */
package com.calnenex.player.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R

class VideoAnnotationHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    val thumbnailView: ImageView = view.findViewById(R.id.ivThumbnail)
    val container: ConstraintLayout = view.findViewById(R.id.container)

    companion object {
        // Holds 0, the same number the other holders use, so the view type alone does not tell
        // them apart.
        val VIEW_TYPE = 0
    }
}

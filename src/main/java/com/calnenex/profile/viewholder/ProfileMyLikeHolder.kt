/*
 * Caches the thumbnail, title, subtitle and container views of one liked-item row for an adapter
 * to bind. Lookups run once at creation.
 */
package com.calnenex.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ProfileMyLikeHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.video_thumbnail)
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    /**
     * The container is found by like_container, not the plain container id. A layout without it
     * fails at construction because the field is non-null.
     */
    val container: ConstraintLayout = view.findViewById(R.id.like_container)

    companion object {
        const val viewType: Int = 0
    }
}

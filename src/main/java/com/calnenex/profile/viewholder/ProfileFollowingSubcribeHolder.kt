/*
 * Caches the views of one following row so an adapter can bind data without repeated lookups. Each
 * findViewById runs once, when RecyclerView creates the holder.
 */
package com.calnenex.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

/**
 * Every field is declared non-null, so Kotlin checks each lookup at construction: a row layout
 * lacking any of these ids throws NullPointerException here rather than later during binding.
 */
class ProfileFollowingSubcribeHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.following_thumbnail)
    /**
     * The title field is looked up by R.id.subtitle, and the subtitle field by
     * R.id.following_subtitle.
     */
    val title: TextView = view.findViewById(R.id.subtitle)
    val subtitle: TextView = view.findViewById(R.id.following_subtitle)
    val container: ConstraintLayout = view.findViewById(R.id.container)

    companion object{
        // 0 is also what RecyclerView's default getItemViewType returns.
        const val viewType : Int = 0
    }
}

/*
 * Holds the icon, label, arrow and container views of one profile menu row so an adapter can fill
 * and style them on bind. All four lookups happen once, at creation.
 */
package com.calnenex.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

/**
 * The fields are non-null, so a menu layout missing any of these four ids fails at construction
 * with NullPointerException.
 */
class ProfileMenuHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.findViewById(R.id.icon)
    val label: TextView = view.findViewById(R.id.label)
    val container: ConstraintLayout = view.findViewById(R.id.container)
    val arrow: ImageView = view.findViewById(R.id.arrow)

    companion object {
        const val viewType: Int = 0
    }
}

/*
 * Holds the views of one channel row in a RecyclerView, looking each one up by id once when the
 * holder is built so that binding code can fill the avatar, title, subtitle and description
 * directly.
 */
package com.calnenex.search.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R

class SearchChannelHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    val avatar: ImageView = view.findViewById(R.id.avatar)
    val title: TextView = view.findViewById(R.id.title)
    val container: ConstraintLayout = view.findViewById(R.id.container)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val description: TextView = view.findViewById(R.id.description)

}

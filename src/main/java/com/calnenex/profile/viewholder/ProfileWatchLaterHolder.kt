/*
 * Caches the views of one watch-later row for an adapter to bind. It also looks up a checkbox
 * during construction. Lookups run once, when the holder is created.
 */
package com.calnenex.profile.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ProfileWatchLaterHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    /**
     * The container id is watch_later_container, so this holder only fits layouts that declare it.
     */
    val container: ConstraintLayout = view.findViewById(R.id.watch_later_container)
    val icon: ImageView = view.findViewById(R.id.icon)

    companion object {
        const val viewType: Int = 0
    }

    init {
        // The checkbox id comes from com.facebook.login.R and is held only in a local variable, so
        // the holder exposes no reference to it. Because the local is non-null, a row without that
        // id makes construction throw.
        val box: CheckBox = view.findViewById(com.facebook.login.R.id.checkbox)
    }
}

/*
 * Caches the views of one history row, including a progress bar, timestamp and status text, so an
 * adapter can bind them per item. The lookups run once, when the holder is created.
 */
package com.calnenex.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ProfileMyHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    /**
     * This id comes from com.facebook.login.R, not the app's R. The lookup works only if the
     * inflated row has a view with that id; otherwise the non-null field makes construction throw.
     */
    val progressBar: ProgressBar = view.findViewById(com.facebook.login.R.id.progress_bar)
    val timestamp: TextView = view.findViewById(R.id.timestamp)
    val statusText: TextView = view.findViewById(R.id.history_status_text)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val container: ConstraintLayout = view.findViewById(R.id.container)
    val icon: ImageView = view.findViewById(R.id.icon)

    companion object {
        const val viewType: Int = 0
    }
}

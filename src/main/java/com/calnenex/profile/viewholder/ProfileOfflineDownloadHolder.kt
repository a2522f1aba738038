/*
 * Caches the views of one offline-download row, including a size label and an icon, so an adapter
 * can bind them per item. Lookups run once at creation.
 */
package com.calnenex.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class ProfileOfflineDownloadHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.video_thumbnail)
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    /**
     * Every field here is non-null, so the row layout must contain download_container, size_text,
     * download_icon and the other three ids, or creating the holder throws.
     */
    val container: ConstraintLayout = view.findViewById(R.id.download_container)
    val sizeText: TextView = view.findViewById(R.id.size_text)
    val icon: ImageView = view.findViewById(R.id.download_icon)

    companion object {
        const val viewType: Int = 0
    }
}

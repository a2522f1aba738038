/*
 * Holds the views of one continue-watching item. Each view is looked up once by resource id when
 * the holder is built, and each field is null if the layout lacks that id.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.login.R

class ContinueWatchingViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(2131362913)
    val thumbnail: ImageView? = itemView.findViewById(2131362307)
    /**
     * This id is read from the imported com.facebook.login.R class instead of being a numeric
     * literal.
     */
    val progressBar: ProgressBar? = itemView.findViewById(R.id.progress_bar)
    val container: ConstraintLayout? = itemView.findViewById(2131361992)

    companion object {
        const val VIEW_TYPE = 0
    }
}

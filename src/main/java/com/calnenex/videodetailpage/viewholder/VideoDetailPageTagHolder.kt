/*
 * Keeps the text view and container of one tag item, each found by id when the holder is created;
 * the tag text is the avatarName view.
 */
package com.calnenex.videodetailpage.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class VideoDetailPageTagHolder(view: View): RecyclerView.ViewHolder(view) {
    val tagText: TextView = itemView.findViewById(R.id.avatarName)
    val tagContainer: ConstraintLayout = itemView.findViewById(R.id.card_inner_view)
}

/*
 * Caches the views of one comment row (image, user name, date, comment text and rating bar), each
 * found by id once when the holder is built.
 */
package com.calnenex.videodetailpage.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class VideoDetailCommentsHolder(view: View): RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = itemView.findViewById(R.id.imageView)
    val title: TextView = itemView.findViewById(R.id.user_name)
    val dateText: TextView = itemView.findViewById(R.id.date_label)
    val bodyText: TextView = itemView.findViewById(R.id.comment_label)
    val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
}

/*
 * Caches the views of one promo card (poster and logo images, title, subtitle and action texts,
 * and the card and footer containers), each found by id once when the holder is created.
 */
package com.calnenex.videodetailpage.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R

class VideoDetailPromoHolder(view: View): RecyclerView.ViewHolder(view) {
    companion object {
        const val defaultValue = 0
    }
    val posterImage: ImageView = itemView.findViewById(R.id.posterImage)
    val logoImage: ImageView = itemView.findViewById(R.id.appLogoImage)
    /**
     * Looked up by a literal numeric view id rather than an R.id name.
     */
    val titleText: TextView = itemView.findViewById(2131363010)
    val subtitleText: TextView = itemView.findViewById(R.id.before_buy_point_text)
    val actionText: TextView = itemView.findViewById(R.id.learnMoreButton)
    val container: ConstraintLayout = itemView.findViewById(R.id.card_inner_view)
    val footerContainer: ConstraintLayout = itemView.findViewById(R.id.footer)
}

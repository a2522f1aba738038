/*
 * Holds the views of one purchased-video card, found by id when built: thumbnail, overlay image,
 * title, subtitle and container.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class PurchasedVideoHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView? = itemView.findViewById(2131362363)
    val overlay: ImageView? = itemView.findViewById(2131362335)
    val titleView: TextView? = itemView.findViewById(2131363092)
    val subtitleView: TextView? = itemView.findViewById(2131363087)
    val container: ConstraintLayout? = itemView.findViewById(2131361992)
    /**
     * This mutable flag starts false. Holders are reused, so its value carries over between binds
     * unless the caller resets it.
     */
    var selected: Boolean = false

}

/*
 * Holds the views of one row in the full purchased-video list: thumbnail and overlay, title,
 * subtitle, views, price and time texts, and the container. Each is looked up by id once and is
 * null if missing.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class PurchasedVideoSeeAllHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView? = itemView.findViewById(2131362363)
    val overlay: ImageView? = itemView.findViewById(2131362335)
    val titleView: TextView? = itemView.findViewById(2131363100)
    val subtitleView: TextView? = itemView.findViewById(2131362904)
    val viewsView: TextView? = itemView.findViewById(2131363059)
    val priceView: TextView? = itemView.findViewById(2131363055)
    val timeView: TextView? = itemView.findViewById(2131363094)
    val container: ConstraintLayout? = itemView.findViewById(2131361992)
    /**
     * This flag starts false and lives with the holder, so a reused holder keeps its last value
     * until the caller sets it again.
     */
    var selected: Boolean = false

    companion object {
        const val VIEW_TYPE = 0
    }

}

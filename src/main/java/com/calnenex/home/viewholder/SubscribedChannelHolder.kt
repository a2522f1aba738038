/*
 * Holds the views of one subscribed-channel item (logo, name and clickable container), each looked
 * up once by resource id and null if missing.
 */
package com.calnenex.home.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class SubscribedChannelHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logoView: ImageView? = itemView.findViewById(2131362298)
    val nameView: TextView? = itemView.findViewById(2131362904)
    val container: ConstraintLayout? = itemView.findViewById(2131361992)

    companion object {
        const val VIEW_TYPE = 0
    }
}

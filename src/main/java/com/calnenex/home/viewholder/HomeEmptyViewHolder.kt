/*
 * Shows the home screen's empty state. bind makes the icon visible, picks the icon image, title
 * and message by the data's classification, and wires the action view to a navigation listener.
 */
package com.calnenex.home.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lantefen.library.R
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data

class HomeEmptyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView? = itemView.findViewById(R.id.iv_empty)
    val titleView: TextView? = itemView.findViewById(2131362939)
    val messageView: TextView? = itemView.findViewById(2131362938)
    val actionView: TextView? = itemView.findViewById(2131363043)

    fun bind(context: Context, fragment: OnClickActionReplaceFragment?, data: Data) {
        icon?.visibility = View.VISIBLE

        val classification = data.classification
        val msg2 = messageView
        val msg1 = titleView
        // Classification 2 formats the channel name into the message. Classifications 1 and 3
        // share a title but use different messages. Any other value leaves the image and both
        // texts as they were last set, so a reused holder keeps its earlier content.
        if (classification == 2) {
            icon?.setImageResource(2131231264)
            msg1?.text = context.getString(2131952323)
            if (msg2 != null) {
                Widget.setText(msg2, context.getString(2131952324, data.channelName))
            }
        } else if (classification == 1) {
            icon?.setImageResource(2131231264)
            msg1?.text = context.getString(2131952326)
            msg2?.text = context.getString(2131952325)
        } else if (classification == 3) {
            icon?.setImageResource(2131231264)
            msg1?.text = context.getString(2131952326)
            msg2?.text = context.getString(2131952322)
        }

        // A new listener is built on every bind with the given fragment, which may be null, and
        // index 0.
        actionView?.setOnClickListener(NavigationClickListener(fragment, 0))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

package com.calnenex.search.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calnenex.R
import com.calnenex.helper.Widget
import com.calnenex.server.pogo.Data

class SearchVideoHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }
    /**
     * Each view is looked up once per holder, so binding reuses it.
     */
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    /**
     * Uses R.id.videoTitle, not R.id.title, so the item layout must declare that id.
     */
    val title: TextView = view.findViewById(R.id.videoTitle)
    val author: TextView = view.findViewById(R.id.author)
    val metaContainer: ConstraintLayout = view.findViewById(R.id.metaContainer)
    val infoContainer: ConstraintLayout = view.findViewById(R.id.infoContainer)
    val duration: TextView = view.findViewById(R.id.duration)
    val container: ConstraintLayout = view.findViewById(R.id.container)

    /**
     * The live row: the meta, author and info views the other rows hide are shown, the author
     * line reads "Live", and the title scrolls as a marquee.
     */
    fun showTextViewAnimationAndImage(item: Data) {
        metaContainer.visibility = View.VISIBLE
        infoContainer.visibility = View.VISIBLE
        author.visibility = View.VISIBLE
        author.setText(R.string.live)
        title.visibility = View.VISIBLE
        Widget.setText(title, item.title)
        Widget.enableMarquee(title)
    }
}

/*
 * Shows a paged list of Data rows, each with a logo, name, category, update time and two click
 * targets. Rows are appended through addItems, and binding the last row while no load is running
 * asks the OnPaginate callback for more. setLoading(true) appends a placeholder item with content
 * type -1, which is given its own view type, and setLoading(false) drops the last item again, so
 * callers should clear loading before adding the new page.
 */
package com.calnenex.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.home.viewholder.RecentChannelSeeAllHolder
import com.calnenex.home.viewholder.VideoListClickListener
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.server.pogo.Data
import app.channeldetail.click.SeeAllClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RecentChannelSeeAllAdapter(
    private val context: Context,
    private val callback: IDeleteCallback,
    private val replaceFragmentListener: OnClickActionReplaceFragment?,
    private val paginator: OnPaginate
) : RecyclerView.Adapter<RecentChannelSeeAllHolder>() {
    /**
     * Passed unchanged to onLoadMore; this class never advances it, so the caller must update it
     * between pages.
     */
    var page = 0
    @JvmField
    var isLoading = false
    /**
     * Declared val and initialised to an empty list, so the null checks on it never take the null
     * branch.
     */
    val items: ArrayList<Data>? = ArrayList()
    override fun onBindViewHolder(holder: RecentChannelSeeAllHolder, position: Int) {
        val model = items?.get(position)
        val videoThumb = holder.logoView
        videoThumb?.setBackgroundResource(R.drawable.bg_rounded_corner)
        ImageLoader.loadImage(
            model?.storage?.bucketUrl + model?.logo, videoThumb, R.drawable.logo_placeholder
        )
        holder.titleView?.let {
            Widget.setText(it, model?.name)
        }
        holder.subtitleView?.let {
            Widget.setText(it, if (!TextUtils.isEmpty(model?.categoryName)) model?.categoryName else "")
        }
        // The time is always shown; when the update day, formatted as day, short month and year,
        // differs from today's, a bullet and that date are appended, lowercased and then
        // word-capitalized.
        var duration = TimerUtil.formatDateUpper(
            model?.updatedTime, "hh:mm aa"
        ).uppercase(Locale.ROOT)
        val df: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // Items not updated today also show their date
        if (!TimerUtil.formatDateUpper(model?.updatedTime, "dd MMM yyyy").equals(
                df.format(Calendar.getInstance().time), ignoreCase = true
            )
        ) {
            duration += " \u2022 " + Utils.capitalizeWords(
                TimerUtil.formatDateUpper(
                    model?.updatedTime, "dd MMM yyyy"
                ).lowercase(Locale.ROOT)
            )
        }
        if (holder.viewsView != null) {
            holder.viewsView?.text = duration
        }
        holder.container
            ?.setOnClickListener(
                SeeAllClickListener(
                    replaceFragmentListener,
                    model,
                    7
                )
            )
        holder.badge
            ?.setOnClickListener(
                VideoListClickListener(
                    context,
                    holder,
                    callback,
                    model,
                    position
                )
            )
        // The request fires only on the last position and only while isLoading is false, so the
        // placeholder row, which is bound while loading, does not trigger another request.
        if (position == (items?.size?.minus(1) ?: 0) && !isLoading) {
            paginator.onLoadMore(page)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecentChannelSeeAllHolder {
        // Every view type except 2, including the placeholder's -2, gets the second layout.
        return if (viewType == 2) {
            val inflatedView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_content_grid1, parent, false)
            RecentChannelSeeAllHolder(inflatedView)
        } else {
            val inflatedView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.ly_search_police_item, parent, false)
            RecentChannelSeeAllHolder(inflatedView)
        }
    }

    fun setLoading(isLoading: Boolean) {
        try {
            this.isLoading = isLoading
            val topics = items
            try {
                if (isLoading) {
                    // An item with content type -1 stands for the loading footer
                    val loader = Data()
                    loader.contentType = -1
                    topics?.add(loader)
                } else {
                    // Removes whatever item is last, so calling this after addItems would drop a
                    // real item; on an empty list removeAt throws and the exception is only
                    // logged.
                    topics?.removeAt(topics.size - 1)
                }
                notifyDataSetChanged()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun addItems(data: List<Data?>?) {
        val temp = items
        val start = temp?.size ?: 0
        temp?.addAll(data as ArrayList<Data>)
        if (temp != null) {
            // start is the size before appending, so with 10 existing items and 5 new ones
            // positions 10 to 14 are reported as inserted.
            notifyItemRangeInserted(start, data?.size ?: 0)
        }
    }

    override fun getItemCount(): Int {
        var itemCount = 0
        if (items != null) {
            itemCount = items.size
        }
        return itemCount
    }

    /**
     * -2 marks the loading placeholder added by setLoading; all other items get type 2.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items?.get(position)
        return if (data != null && data.contentType == -1) -2 else 2
    }
}

/*
 * Shows a watch-later list in a RecyclerView, using a short-card layout for content types 1 and 2
 * and a video-card layout for everything else. onBindViewHolder fills each row and attaches click
 * listeners for the container, the menu icon and the channel subtitle. When the last row is bound
 * and isLoading is false, it asks the pagination listener for the page named by nextPageToken.
 * setLoading appends or removes a trailing marker row, and isLoading blocks further page requests
 * in the meantime.
 */
package com.calnenex.profile.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.viewholder.ProfileWatchLaterHolder
import com.calnenex.server.pogo.Data
import app.channeldetail.click.ClickActionListener
import app.channeldetail.click.SeeAllClickListener
import profile.ProfileItemMenuClickListener

class ProfileWatchLaterAdapter(
    private val context: Context,
    private val deleteCallback: IDeleteCallback,
    private val replaceFragmentAction: OnClickActionReplaceFragment?,
    private val paginationListener: OnPaginate


) : RecyclerView.Adapter<ProfileWatchLaterHolder>() {
    /**
     * Backing list for every row, including the trailing loading marker while a page is being
     * fetched.
     */
    val watchLaterData: ArrayList<Data> = ArrayList()
    /**
     * While true, binding the last row sends no page request.
     */
    @JvmField
    var isLoading = false
    /**
     * Passed unchanged to onPageTokenReceived when the last row is bound.
     */
    var nextPageToken = ("")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileWatchLaterHolder {
        val holder: ProfileWatchLaterHolder
        // Any view type other than SHORT_CONTENT, including -2, gets the video card.
        if (viewType == SHORT_CONTENT) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.card_grid_short, parent, false)
            holder = ProfileWatchLaterHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.card_video, parent, false)
            holder = ProfileWatchLaterHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ProfileWatchLaterHolder, position: Int) {
        // The position indexes straight into watchLaterData, so the list must match what the
        // adapter was last notified of.
        val data = watchLaterData[position]

        holder.title?.let { Widget.setText(it, data.title) }
        holder.subtitle?.let { Widget.setText(it, data.channelInfo?.name) }
        holder.subtitle?.paintFlags =
            (holder.subtitle?.paintFlags)!!.or(Paint.UNDERLINE_TEXT_FLAG)
        // Placeholder drawable shown until the thumbnail is loaded
        ImageLoader.loadImageWithPlaceholder(
            data.channelInfo?.storage?.bucketUrl + data.thumbnailImages?.default?.tl,
            holder.thumbnail,
            2131231506
        )

        val clickActionListener = ClickActionListener(
            7,
            data,
            holder,
            replaceFragmentAction
        )

        holder.container?.setOnClickListener(clickActionListener)

        // The position is captured at bind time and handed to the menu listener.
        holder.icon?.setOnClickListener(
            ProfileItemMenuClickListener(context, holder, deleteCallback, data, position, 1)
        )

        holder.subtitle?.setOnClickListener(
            SeeAllClickListener(
                replaceFragmentAction,
                data,
                12
            )
        )


        // Example: with 10 rows, binding position 9 requests the next page. setLoading(true) then
        // appends the marker as the new last row, and isLoading stops a repeat request.
        if ((position == watchLaterData.size - 1) && (!isLoading)) {
            paginationListener.onPageTokenReceived(nextPageToken)
        }
    }


    fun setLoading(loading: Boolean) {
        try {
            isLoading = loading
        } catch (e: Exception) {
            Logger.logException(e)
            return
        }
        try {
            // The false branch removes the last item on the assumption that it is the marker. On
            // an empty list, removeAt throws, and the exception is caught and logged.
            if (loading) {

                watchLaterData.add(Data().apply {
                    this.contentType = -1
                })
            } else {

                watchLaterData.removeAt(watchLaterData.size - 1)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    override fun getItemCount(): Int {
        return watchLaterData.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: contentType 1 or 2 maps to 2, while null, -1 (the loading marker) or any other
        // value maps to -2.
        val itemViewType = watchLaterData[position].contentType
        return if (itemViewType != null && itemViewType == 1 || itemViewType != null && itemViewType == 2) {
            SHORT_CONTENT
        } else {
            -2
        }
    }

    companion object {
        const val SHORT_CONTENT = 2
    }
}

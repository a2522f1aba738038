/*
 * Shows a paged list of video comments in a RecyclerView, one row per Data item with author name,
 * date, text, star rating and avatar. The caller fills comments and sets totalCount and nextPage.
 * When the last row binds, the adapter asks OnPaginate for the next page while more exist. While a
 * page loads, showLoading appends a placeholder Data marked with contentType -1, which
 * getItemViewType maps to the loading layout, and later removes it. isLoading is shared by these
 * paths and stops the placeholder row from requesting another page.
 */
package com.calnenex.videodetailpage.adapter

import android.annotation.SuppressLint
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
import com.calnenex.interfaces.OnPaginate
import com.calnenex.server.pogo.Data
import com.calnenex.videodetailpage.viewholder.VideoDetailCommentsHolder

class VideoDetailCommentsAdapter(
    private val commentsEnabled: Boolean?, private val onPagination: OnPaginate
) :
    RecyclerView.Adapter<VideoDetailCommentsHolder>() {
    // View Types
    companion object {
        private const val VIEW_TYPE_LOADING = -1
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Backing list for both real comments and the loading placeholder, so its size counts the
     * placeholder too.
     */
    val comments: ArrayList<Data> = arrayListOf()
    var isLoading = false
    /**
     * The server-side comment total; paging stops once the list reaches it. The caller sets it,
     * and this class only reads it.
     */
    var totalCount: Int = 0
    var nextPage: Int = 0


    /**
     * Loading rows get item_loading and everything else gets item_comment; both use the same
     * holder class, so the binding code runs for each.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoDetailCommentsHolder {
        val holder: VideoDetailCommentsHolder
        // Return a new holder instance of type based on the one given viewType
        if (viewType == VIEW_TYPE_LOADING) {
            val loadingView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading, parent, false)
            holder = VideoDetailCommentsHolder(loadingView)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comment, parent, false)
            holder = VideoDetailCommentsHolder(view)
        }
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VideoDetailCommentsHolder, position: Int) {
        val comment = comments[position]

        holder.title?.let { Widget.setText(it, comment?.userDetail?.name) }
        // The date is formatted as "MMM dd, yyyy" and lowercased, so capitalizeWords starts from
        // uniform case.
        holder.dateText?.text = Utils.capitalizeWords(
            TimerUtil.formatIsoDate(
                comment?.updatedAt,
                "MMM dd, yyyy"
            ).lowercase()
        )

        Logger.logInfo("isVideoEnabledComments-$commentsEnabled")
        // Null or empty comment text hides the body view instead of leaving a blank line.
        if (TextUtils.isEmpty(comment?.comments)) {
            holder.bodyText?.visibility = View.GONE
        } else {
            holder.bodyText?.visibility = View.VISIBLE
            holder.bodyText?.let { Widget.setText(it, comment?.comments) }
        }
        // A missing rating counts as 0, and 0 or below hides the bar; for example, ratingPoints 4
        // sets the rating to 4.0 and shows the bar.
        val rating = comment?.ratingPoints?.toFloat() ?: 0.0f
        holder.ratingBar?.also {
            if (rating > 0) {
                it.visibility = View.VISIBLE
                it.rating = rating
            } else {
                it.visibility = View.GONE
            }
        }

        val userDetailImageUrl = comment?.userDetail?.profilePicture
        // There are three cases. With no picture, an empty URL is loaded with the placeholder
        // drawable. An http or https value is used as is. Any other value is treated as a relative
        // path and prefixed with a fixed media base URL.
        if (TextUtils.isEmpty(userDetailImageUrl)) ImageLoader.loadImage(
            "",
            holder.thumbnail,
            R.drawable.paceholder
        )
        else if (userDetailImageUrl!!.startsWith("https://") || userDetailImageUrl.startsWith("http://")) ImageLoader.loadImage(
            userDetailImageUrl, holder.thumbnail, R.drawable.paceholder
        )
        else ImageLoader.loadImage(
            "https://media-storage.example/" + comment?.userDetail?.profilePicture,
            holder.thumbnail, R.drawable.paceholder
        )
        // Requests the next page when the last row binds and fewer rows than totalCount exist. For
        // example, with 10 of 25 loaded, binding position 9 calls onLoadMore(nextPage). isLoading
        // blocks a repeat request while the placeholder is shown.
        if (position == comments.size - 1 && comments.size < totalCount && !isLoading) {
            onPagination.onLoadMore(nextPage)
        }
    }

    override fun getItemCount(): Int = comments.size

    @SuppressLint("NotifyDataSetChanged")
    fun showLoading(state: Boolean) = try {
        isLoading = state
        try {
            if (state) {
                // The placeholder's contentType equals VIEW_TYPE_LOADING, which is how
                // getItemViewType recognizes it.
                comments.add(Data().apply { contentType = VIEW_TYPE_LOADING })
            } else {
                comments.removeAt(comments.size - 1)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    } catch (e: Exception) {
        Logger.logException(e)
    }

    override fun getItemViewType(position: Int): Int =
        if (comments[position].contentType == VIEW_TYPE_LOADING) VIEW_TYPE_LOADING
        else VIEW_TYPE_ITEM

}

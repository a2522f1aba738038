/*
 * Shows a channel detail page as a vertical list of Data rows, with the layout chosen from each
 * row's videoType. Type 1 is a titled horizontal row that nests a ChannelVideoSubListAdapter, 4 is
 * a subscription plan card, 7 is a bulk purchase card and any other type gets a loading layout.
 * When the last position binds, the adapter may ask OnPaginate for more data; the caller then adds
 * rows with appendVideos and shows or hides a trailing row with setLoadingFooter. The update
 * methods search every row's nested data for one video, patch it in place and rebind the whole
 * list. videoList is the caller's own mutable list, and the adapter edits it directly.
 */
package com.calnenex.channeldetailpage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.holder.ChannelDetailBulkPurchaseHolder
import com.calnenex.channeldetailpage.holder.ChannelDetailVideoHolder
import com.calnenex.channeldetailpage.holder.ChannelSubscriptionHolder
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.AppHelper
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.pogo.Data
import app.channeldetail.click.SeeAllClickListener

class ChannelRowManagementVideoAdapter(
    private val replaceFragmentListener: OnClickActionReplaceFragment?,
    val videoList: ArrayList<Data>,
    private val paginationListener: OnPaginate,
    private val activity: FragmentActivity,
    private val subscriptionPlanListener: OnSubscriptionPlanSelected,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * This value is handed to every nested row adapter so that its items know which screen lists
     * them.
     */
    private val videoListRoot = VideoListRoot.CHANNEL_DETAIL_PAGE

    /**
     * setLoadingFooter sets this flag, and while it is true reaching the last row makes no page
     * request.
     */
    var loadingMore = false

    /**
     * The caller sets totalCount and currentPage, and they are only read at the last-position
     * check in onBindViewHolder.
     */
    var totalCount: Int? = 0

    var currentPage: Int? = null


    override fun getItemCount(): Int =
        videoList.size

    override fun getItemViewType(position: Int): Int {
        val itemViewType: Int
        // For example, videoType 4 maps to view type 4 and a ChannelSubscriptionHolder, while
        // videoType 2 or null maps to -1 and the generic loading layout.
        val contentType = videoList[position].videoType

        if (contentType == 1) {
            itemViewType = 1
        } else if (contentType ==4) {
            itemViewType = 4
        }else if (contentType ==7) {
            itemViewType = 7
        }else {
            itemViewType = -1
        }
        return itemViewType
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        return when (viewType) {

            1 -> ChannelDetailVideoHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.channel_video_list_item_loading,
                    parent,
                    false
                )
            )

            4 -> ChannelSubscriptionHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.home_subscription_view_type_prime_item,
                    parent, false
                )
            )

            7 -> ChannelDetailBulkPurchaseHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.home_subscription_view_type_bulk_purchase_item,
                    parent,
                    false
                )
            )

            else -> {

                // This uses a different layout from type 1 but the same holder class, so
                // onBindViewHolder binds it as a titled video row.
                ChannelDetailVideoHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.video_row_list_item_loading,
                        parent,
                        false
                    )
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val videoRowView = videoList[position]

        // The branch is chosen by holder class, not by view type, so view types 1 and -1 both go
        // through the row branch.
        when (holder) {
            is ChannelDetailVideoHolder -> {

                // The row title goes into the holder's dateText view, and the holder's titleText
                // view serves as the See All button.
                val videoRowTitleEditText = holder.dateText
                videoRowTitleEditText?.text = videoRowView.title

                val seeAllEditText = holder.titleText

                // See All shows only when the row has more than three items, so 4 shows it and 3
                // hides it. A null data list counts as empty and hides it.
                try {
                    val count = videoRowView.data?.size ?: 0
                    if (count > 3) {

                        seeAllEditText?.visibility = View.VISIBLE
                    } else {
                        seeAllEditText?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }

                val rowRecyclerView = holder.videoList

                if (rowRecyclerView != null) {
                   AppHelper.getAppController()
                    // A new horizontal LinearLayoutManager is set on every bind, replacing the one
                    // the recycled holder had.
                    rowRecyclerView.layoutManager = LinearLayoutManager(
                        rowRecyclerView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                }

                val subListAdapterView = videoRowView.data
                // A new nested adapter is built on every bind over the row's own data list, so
                // counts patched in that list appear the next time the row binds.
                val subListAdapter = ChannelVideoSubListAdapter(
                    activity,
                    subListAdapterView,
                    replaceFragmentListener,
                    videoListRoot
                )
                if (rowRecyclerView != null) {
                    rowRecyclerView.adapter = subListAdapter
                }

                //Button Click Listener SeeAll Row
                seeAllEditText?.setOnClickListener(SeeAllClickListener(videoRowView, replaceFragmentListener))

            }

            is ChannelSubscriptionHolder -> {

                // The subscription holder gets the activity and the plan listener so it can report
                // which plan the user picked.
                holder.bind(activity, videoRowView, subscriptionPlanListener)
            }


            is ChannelDetailBulkPurchaseHolder -> holder.bind(
                context = activity,
                onClickActionReplaceFragment = replaceFragmentListener,
                data = videoRowView
            )

        }

        // For example, with currentPage 3 and totalCount 5, 2 < 5 holds, so if no load is pending
        // onPageSelected(3) is called. If currentPage is null, let skips the call. Nothing here
        // changes currentPage or loadingMore, so every rebind of the last row repeats the request
        // until the caller updates them.
        if (position == videoList.size - 1) {
            if ((currentPage?.minus(1)
                    ?: 0) < (totalCount
                    ?: 0) && !loadingMore
            ) {
                currentPage?.let { paginationListener.onPageSelected(it) }
            }
        }
    }

    /**
     *
     * Update Like Status
     */

    fun updateLikeState(videoId: String, likes: Long, likeStatus: Boolean) {
        // Matches on videoId across every row's nested list and stores likeStatus as 1 or 0. Each
        // match calls notifyDataSetChanged, which rebinds every row and rebuilds its nested
        // adapter.
        videoList.iterator().withIndex().forEach { (i, _) ->
            val sectionData = videoList[i].data
            if (!sectionData.isNullOrEmpty()) {
                sectionData.iterator().withIndex().forEach { (j, _) ->
                    if (sectionData[j].videoId == videoId) {
                        sectionData[j].isContentLike = if (likeStatus) 1 else 0
                        sectionData[j].likesCount = likes
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     *
     * Update View Count
     */
    fun updateViewCount(viewCount: Long, videoSlug: String) {
        // videoSlug is compared against each item's videoId field.
        videoList.iterator().withIndex().forEach { (i, _) ->
            val sectionData = videoList[i].data
            if (!sectionData.isNullOrEmpty()) {
                sectionData.iterator().withIndex().forEach { (j, _) ->
                    if (sectionData[j].videoId == videoSlug) {
                        sectionData[j].viewCount = viewCount
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     *
     * Update Comments Count Status
     */
    fun updateCommentsCount(comments: Long, videoSlug: String) {
        videoList.iterator().withIndex().forEach { (i, _) ->
            val sectionData = videoList[i].data
            if (!sectionData.isNullOrEmpty()) {
                sectionData.iterator().withIndex().forEach { (j, _) ->
                    if (sectionData[j].videoId == videoSlug) {
                        sectionData[j].commentsCount = comments
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     *
     * Update Watch Later Status
     */
    fun updateWatchLater(watchLaterStatus: Int, videoSlug: String?) {
        // videoSlug may be null, and a null value matches any nested item whose videoId is also
        // null.
        videoList.iterator().withIndex().forEach { (i, _) ->
            val sectionData = videoList[i].data
            if (!sectionData.isNullOrEmpty()) {
                sectionData.iterator().withIndex().forEach { (j, _) ->
                    if (sectionData[j].videoId == videoSlug) {
                        sectionData[j].isWatchLater = watchLaterStatus
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }


    /**
     * The inserted range starts at the old size, so appending 5 items to 10 adds positions 10
     * through 14. An empty list notifies a range of 0.
     */
    fun appendVideos(videos: List<Data>) {
        videoList.addAll(
            videoList.size,
            videos
        )
        notifyItemRangeInserted(videoList.size - videos.size, videos.size)
    }

    fun setLoadingFooter(isLoading: Boolean) {
        try {
            // This flag is set first, so it changes even if adding or removing the trailing row
            // fails below.
            loadingMore = isLoading

        } catch (e: Exception) {
            Logger.logException(e)
            return
        }

        try {
            if (isLoading) {

                // The trailing row is a plain Data object with contentType -1. Its view type still
                // comes from its videoType, like any other row.
                val layoutDataClass = Data().apply {
                    contentType = -1
                }
                videoList.add(layoutDataClass)
                notifyItemRangeInserted(
                    videoList.size - 1,
                    1
                )
            } else {
                // This removes the last row whatever it is, so it expects the footer to still be
                // last. For example, 11 rows become 10, and position 10 is reported as removed. On
                // an empty list, removeAt(-1) throws, and the exception is caught and logged.
                videoList.removeAt(videoList.size - 1)
                notifyItemRangeRemoved(
                    videoList.size,
                    1
                )

            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {}

}

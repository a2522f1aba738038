/*
 * Backs a vertical RecyclerView that mixes single video rows, horizontal carousels, subscription
 * and bulk-purchase cards, empty placeholders and a loading footer, all held in one list of Data.
 * getItemViewType turns each item's contentType into a view type, onCreateViewHolder picks the
 * holder and layout for it, and onBindViewHolder dispatches on the holder's class, building a
 * fresh inner adapter for each carousel row. Callers fill and edit homePageVideoList through the
 * mutator methods, which pair each change with the matching notify call. Pagination is driven by
 * binding: reaching the last single video row asks OnPaginate for nextPage while totalItemCount is
 * not yet reached and showLoadingItem has not flagged a load in progress.
 */
package com.calnenex.home.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channeldetail.click.SeeAllClickListener
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.adapter.ChannelVideoSubListAdapter
import com.calnenex.channeldetailpage.holder.ChannelDetailBulkPurchaseHolder
import com.calnenex.channeldetailpage.holder.ChannelSubscriptionHolder
import com.calnenex.enum_.NavigationRoot
import com.calnenex.enum_.VideoListRoot
import com.calnenex.home.viewholder.HomeContinueWatchingHolder
import com.calnenex.home.viewholder.HomeEmptyViewHolder
import com.calnenex.home.viewholder.HomeLiveHolder
import com.calnenex.home.viewholder.HomePurchasedVideoHolder
import com.calnenex.home.viewholder.HomeRecentChannelHolder
import com.calnenex.home.viewholder.HomeSubscribedChannelHolder
import com.calnenex.home.viewholder.NavigationClickListener
import com.calnenex.home.viewholder.VideoHolder
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnSubscriptionPlanSelected
import com.calnenex.server.pogo.Data

/**
 * listType goes only to VideoHolder, and videoListRoot to VideoHolder and the live carousel's
 * adapter. deleteCallback reaches only the continue-watching and purchased carousels.
 */
class VideoAdapter(
    private val activity: FragmentActivity,
    private val onPagination: OnPaginate,
    private val replaceFragmentListener: OnClickActionReplaceFragment?,
    private val listType: Int,
    private val onSubscriptionPlanSelected: OnSubscriptionPlanSelected,
    private val videoListRoot: VideoListRoot?,
    private val deleteCallback:IDeleteCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Size of the whole feed, set from outside; pagination stops once homePageVideoList.size
     * reaches it, so leaving it at 0 means no page is ever requested.
     */
    var totalItemCount: Int = 0
    val homePageVideoList = ArrayList<Data>()
    /**
     * Page number handed to onLoadMore; a null value stops further load requests even when items
     * remain.
     */
    var nextPage: Int? = 0
    /**
     * Set only through showLoadingItem and read before requesting a page, so an open request is
     * not repeated while the last row binds again.
     */
    private var isLoading = false

    /**
     * A position outside the list throws IndexOutOfBoundsException, as every indexed lookup in
     * this adapter does.
     */
    override fun getItemViewType(position: Int): Int {
        return when (homePageVideoList[position].contentType) {
            // Types 1 and 2 both become view type 1, which has no case in onCreateViewHolder and
            // so falls through to a VideoHolder. Any unlisted contentType, 0 included, becomes -1
            // and is built as a continue-watching row.
            1,2 -> 1
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            10 -> 10
            -2 -> -2
            else -> -1
        }
    }

    /**
     * Dispatch goes by the holder's runtime class rather than by view type, so the two view types
     * that create HomeEmptyViewHolder (5 and 6) share one branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading footer also lands here, since view type -2 creates a
        // HomeContinueWatchingHolder; with no data its inner adapter stays null.
        if (holder is HomeContinueWatchingHolder) {
            val item = homePageVideoList[position]
            // Stays null when the row has no data, which clears any adapter left on a recycled
            // holder instead of showing another row's items.
            var itemAdapter: RecyclerView.Adapter<*>? = null
            item.data?.let {
                itemAdapter = ContinueWatchingAdapter(it, activity, replaceFragmentListener, deleteCallback)
            }
            // A new horizontal layout manager and inner adapter are created on every bind, so
            // rebinding a row through notifyItemChanged rebuilds its whole carousel from the
            // current data.
            holder.list?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            holder.list?.adapter = itemAdapter
            // The listener captures this bind's item, so a tap passes along the row as it was when
            // last bound.
            holder.titleView?.setOnClickListener {
                replaceFragmentListener?.onClickActionReplaceFragment(item, NavigationRoot.HISTORY_FRAMENT,activity)
            }
        } else if (holder is ChannelSubscriptionHolder) {
            holder.bind(activity, homePageVideoList[position], onSubscriptionPlanSelected)
        } else if (holder is HomeRecentChannelHolder) {
            val item = homePageVideoList[position]
            var itemAdapter: RecyclerView.Adapter<*>? = null
            item.data?.let {
                itemAdapter = RecentChannelAdapter(it, replaceFragmentListener)
            }
            holder.list?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            holder.list?.adapter = itemAdapter
            holder.titleView?.setOnClickListener {
                replaceFragmentListener?.onClickActionReplaceFragment(item, NavigationRoot.RECENT_CHAANEL_FRAMENT,activity)
            }
        } else if (holder is HomePurchasedVideoHolder) {
            val item = homePageVideoList[position]
            var itemAdapter: RecyclerView.Adapter<*>? = null
            item.data?.let {
                itemAdapter =
                    PurchasedVideoAdapter(it, activity, replaceFragmentListener, deleteCallback)
            }
            holder.list?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            holder.list?.adapter = itemAdapter
            holder.titleView?.setOnClickListener {
                replaceFragmentListener?.onClickActionReplaceFragment(item, NavigationRoot.PURCHASE_FRAGMENT,activity)
            }
        } else if (holder is HomeEmptyViewHolder) {
            holder.bind(activity, replaceFragmentListener, homePageVideoList[position])
        } else if (holder is ChannelDetailBulkPurchaseHolder) {
            holder.bind(activity, replaceFragmentListener, homePageVideoList[position])
        } else if (holder is HomeSubscribedChannelHolder) {
            val item = homePageVideoList[position]
            var itemAdapter: RecyclerView.Adapter<*>? = null
            item.data?.let {
                itemAdapter = HomeSubscribedChannelAdapter(it, replaceFragmentListener)
            }
            holder.list?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            holder.list?.adapter = itemAdapter
            holder.titleView?.setOnClickListener {
                replaceFragmentListener?.onClickActionReplaceFragment(item, NavigationRoot.SUBSCRIBED_CHANNEL_FRAGMENT,activity)
            }
        } else if (holder is HomeLiveHolder) {
            // The live carousel (view type 10) is the only nested list that updateLikes,
            // updateViewCount and updateCommentsCount search; it reuses the channel detail page's
            // sub-list adapter.
            val item = homePageVideoList[position]
            var itemAdapter: RecyclerView.Adapter<*>? = null
            item.data?.let {
                itemAdapter =
                    ChannelVideoSubListAdapter(activity, it, replaceFragmentListener, videoListRoot)
            }
            holder.list?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            holder.list?.adapter = itemAdapter
            holder.titleView?.setOnClickListener {
                replaceFragmentListener?.onClickActionReplaceFragment(item, NavigationRoot.LIVE_FRAGMENT,activity)
            }
        } else {
            // The only holder class onCreateViewHolder creates that is not matched above is
            // VideoHolder, so the cast holds for holders made by this adapter.
            val videoHolder = holder as VideoHolder

            videoHolder.bind(
                homePageVideoList[position],
                replaceFragmentListener,
                listType,
                activity,
                videoListRoot
            )

            // Example: with 20 rows loaded, totalItemCount 50 and nextPage 2, binding position 19
            // calls onLoadMore(2). Once showLoadingItem(true) appends the footer, the last
            // position is the footer. It takes the continue-watching branch, so binding it
            // triggers nothing.
            if (position == homePageVideoList.size - 1) {
                if (homePageVideoList.size < totalItemCount) {
                    if (!isLoading) {
                        nextPage?.let {
                            onPagination.onLoadMore(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Layouts are chosen per view type; 5 and 6 share a holder class but inflate different empty
     * layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            -1 -> return HomeContinueWatchingHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_continue_watching_layout, parent, false)
            )
            3 -> return HomePurchasedVideoHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_purchased_layout, parent, false)
            )
            4 -> return ChannelSubscriptionHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.channel_subscription_layout, parent, false)
            )
            5 -> return HomeEmptyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_empty, parent, false)
            )
            6 -> return HomeEmptyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_channels_empty, parent, false)
            )
            7 -> return ChannelDetailBulkPurchaseHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.channel_bulk_purchase_layout, parent, false)
            )
            8 -> return HomeSubscribedChannelHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_subscribe_channel_layout, parent, false)
            )
            9 -> return HomeRecentChannelHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_recent_channel_layout, parent, false)
            )
            10 -> return HomeLiveHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.home_live_layout, parent, false)
            )
            // loading footer added by showLoadingItem
            -2 -> return HomeContinueWatchingHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_loading, parent, false)
            )

            else -> return VideoHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.video_layout_small, parent, false)
            )
        }
    }

    /**
     * Counts the loading footer while it is shown, since it sits in homePageVideoList like any
     * other item.
     */
    override fun getItemCount(): Int {
        return homePageVideoList.size
    }

    /**
     * Row header tap: opens the see-all screen of the row's section, with the row as its data.
     */
    private fun OnClickActionReplaceFragment.onClickActionReplaceFragment(item: Data, root: NavigationRoot, activity: FragmentActivity?) {
        // Each listed root builds a listener with a fixed number and fires it at once with a null
        // view. Roots not listed do nothing, and the activity parameter is not read.
        when (root) {
            NavigationRoot.HISTORY_FRAMENT -> SeeAllClickListener(this, item, 2).onClick(null)
            NavigationRoot.LIVE_FRAGMENT -> SeeAllClickListener(this, item, 3).onClick(null)
            NavigationRoot.PURCHASE_FRAGMENT -> SeeAllClickListener(this, item, 4).onClick(null)
            NavigationRoot.RECENT_CHAANEL_FRAMENT -> NavigationClickListener(this, 1).onClick(null)
            NavigationRoot.SUBSCRIBED_CHANNEL_FRAGMENT -> NavigationClickListener(this, 2).onClick(null)
        }
    }

    /**
     * Empties the list and rebinds everything without item animations. totalItemCount, nextPage
     * and isLoading are left as they are.
     */
    fun clearVideos() {
        homePageVideoList.clear()
        this.notifyDataSetChanged()
    }

    /**
     * A null item is ignored. A pos outside 0..size throws inside the try, so the failure is
     * logged and nothing is inserted or notified. Example: with 3 items, pos 3 appends and pos 4
     * is rejected.
     */
    fun insertVideo(data: Data?, pos:Int) {
        data?.let {
            try {
                homePageVideoList.add(pos, it)
                this.notifyItemInserted(pos)
            } catch (e:Exception){
                Logger.logException(e)
            }
        }
    }

    fun addVideos(newList: List<Data>?) {
        try {
            // Recorded before addAll so the range starts at the first new row: 10 existing items
            // plus 5 new ones notifies positions 10 to 14.
            val startPosition = homePageVideoList.size
            newList?.let {
                homePageVideoList.addAll(it)
            }
            // A null list notifies a range of 0 items, which leaves the view unchanged.
            this.notifyItemRangeInserted(startPosition, newList?.size ?: 0)
        }catch (e:Exception){
            Logger.logException(e)
        }
    }

    fun showLoadingItem(isShow: Boolean) {
        try {
            // isLoading changes before the list does, so even if the list update below fails, the
            // flag still holds the requested state.
            isLoading = isShow
        } catch (ex: Exception) {
            Logger.logException(ex)
            return
        }
        try {
            // The footer is a bare Data whose only set field is contentType -2, which
            // getItemViewType maps to the loading layout.
            if (isShow) {
                val data = Data()
                data.contentType = -2
                homePageVideoList.add(data)
            } else {
                // Removes the last item whatever its type, so the footer goes only if it is still
                // last when false is passed. On an empty list removeAt(-1) throws and is only
                // logged.
                homePageVideoList.removeAt(homePageVideoList.size - 1)
            }
            // Rebinds every row rather than just the footer position.
            this.notifyDataSetChanged()
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }
    /**
     * Position is an adapter index; an index outside the list throws and is logged, with nothing
     * notified.
     */
    fun removeVideo(position: Int){
        try {
            homePageVideoList.removeAt(position)
            notifyItemRemoved(position)
            // Posted to the main looper and run 500 ms later. The runnable reads
            // homePageVideoList.size when it runs, so it sees any changes made in the meantime.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Rebinds rows from the removed position onward, so holders whose rows moved
                    // up refresh their bound data.
                    notifyItemRangeChanged(position, homePageVideoList.size)
                }, 500)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Matches by videoId at two levels: top-level rows, and items inside live carousel rows. A
     * match in a carousel notifies the carousel row, which rebuilds its inner adapter on bind.
     * Every matching row is updated, not only the first.
     */
    fun updateLikes(videoId: String, likesCount: Long, contentLike: Boolean) {
        for (i in homePageVideoList.indices) {
            if (homePageVideoList[i].videoId == videoId) {
                // The flag is stored as an Int: true becomes 1, false 0.
                homePageVideoList[i].isContentLike = if (contentLike) 1 else 0
                homePageVideoList[i].likesCount = likesCount
                notifyItemChanged(i)
            }
            if (getItemViewType(i) == 10) {
                if (homePageVideoList[i].data?.isNotEmpty() == true) {
                    // The non-null assertion holds because the isNotEmpty check above passes only
                    // for a non-null list.
                    for (j in homePageVideoList[i].data?.indices!!) {
                        if (homePageVideoList[i].data?.get(j)?.videoId == videoId) {
                            homePageVideoList[i].data?.get(j)?.isContentLike =
                                if (contentLike) 1 else 0
                            homePageVideoList[i].data?.get(j)?.likesCount = likesCount
                            // Notifies the outer row position i, once per matching nested item.
                            notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same two-level search as updateLikes, writing viewCount to every row or carousel item with
     * this videoId.
     */
    fun updateViewCount(viewCount: Long, videoId: String) {
        for (i in homePageVideoList.indices) {
            if (homePageVideoList[i].videoId == videoId) {
                homePageVideoList[i].viewCount = viewCount
                notifyItemChanged(i)
            }
            if (getItemViewType(i) == 10) {
                if (homePageVideoList[i].data?.isNotEmpty() == true) {
                    for (j in homePageVideoList[i].data?.indices!!) {
                        if (homePageVideoList[i].data?.get(j)?.videoId == videoId) {
                            homePageVideoList[i].data?.get(j)?.viewCount = viewCount
                            notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }


    /**
     * Same two-level search again, for commentsCount.
     */
    fun updateCommentsCount(commentsCount: Long, videoId: String) {
        for (i in homePageVideoList.indices) {
            if (homePageVideoList[i].videoId == videoId) {
                homePageVideoList[i].commentsCount = commentsCount
                notifyItemChanged(i)
            }
            if (getItemViewType(i) == 10) {
                if (homePageVideoList[i].data?.isNotEmpty() == true) {
                    for (j in homePageVideoList[i].data?.indices!!) {
                        if (homePageVideoList[i].data?.get(j)?.videoId == videoId) {
                            homePageVideoList[i].data?.get(j)?.commentsCount = commentsCount
                            notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the count updates, only top-level rows are searched, so a matching video inside a
     * live carousel keeps its old isAllowed value.
     */
    fun markVideoAllowed(videoId: String) {
        for (i in homePageVideoList.indices) {
            if (homePageVideoList[i].videoId == videoId) {
                homePageVideoList[i].isAllowed = 1
                notifyItemChanged(i)
            }
        }
    }
    /**
     * Marks every top-level row of the given channel as allowed, but only where subscriptionType
     * is 1. Rows with another or a null subscription type keep their isAllowed value.
     */
    fun allowChannelVideos(channelId: String) {
        for (i in homePageVideoList.indices) {
            if (homePageVideoList[i].channelId == channelId) {
                if(homePageVideoList[i].subscriptionType!=null&&homePageVideoList[i].subscriptionType==1) {
                    homePageVideoList[i].isAllowed = 1
                    notifyItemChanged(i)
                }
            }
        }
    }
    fun replaceVideo(video: Data?, position: Int) {
        try {
            // A null video fails the non-null assertion and a bad position fails the set. Both are
            // caught and logged, leaving the list and view unchanged.
            homePageVideoList[position] = video!!
            notifyItemChanged(position)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Top-level rows only; a null videoId can match only rows whose videoId is also null.
     */
    fun updateWatchLater(watchLater: Int, videoId:String?) {
        for (i in homePageVideoList.indices) {
            if (homePageVideoList[i].videoId == videoId) {
                homePageVideoList[i].isWatchLater = watchLater
                notifyItemChanged(i)
            }
        }
    }
}

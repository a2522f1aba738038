/*
 * Shows followed channels as rows with logo, name and follower count, and asks OnPaginate for more
 * when the last row binds while fewer than totalCount items are held. The owner drives paging. It
 * calls setLoadingFooter(true) to append a placeholder row and block further requests, and
 * setLoadingFooter(false) to remove it. It appends the fetched page with addItems. totalCount and
 * page are only read here, so the owner has to keep them current.
 */
package com.calnenex.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.enum_.VideoListRoot
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.viewholder.ProfileFollowingSubcribeHolder
import com.calnenex.server.pogo.Data
import app.channeldetail.click.MultiActionClickListener

class ProfileFollowingSubscribeAdapter(
    private val context: Context,
    onPagination: OnPaginate,
    private val onClickAction: OnClickActionReplaceFragment?,
    private val videoListRoot: VideoListRoot
) : RecyclerView.Adapter<ProfileFollowingSubcribeHolder>() {

    /**
     * True while the placeholder footer is in the list, so rebinding the last row does not send
     * another onLoadMore.
     */
    private var loadingMore = false
    var totalCount = 0
    var page = 0

    private val paginate=onPagination

    val items: ArrayList<Data> = ArrayList()
    override fun onBindViewHolder(holder: ProfileFollowingSubcribeHolder, position: Int) {
        val item=items[position]
        ImageLoader.loadImage("${item?.channelInfo?.storage?.bucketUrl}${item?.channelInfo?.logo}",holder.thumbnail,R.drawable.hex_large_placeholder)
        holder.title?.let { Widget.setText(it,item?.channelInfo?.name) }
        holder.subtitle?.text=context.getString(R.string.followersCount,item?.channelInfo?.followCount)
        holder.container?.setOnClickListener(MultiActionClickListener(holder,onClickAction,item,videoListRoot,3))


        // Example: with totalCount 50 and 20 items, binding position 19 requests page. With 50
        // items held, or while the footer is shown, no request is made.
        if (position == items.size - 1
            && items.size < totalCount
            && !loadingMore
        ) {
            paginate.onLoadMore(page)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileFollowingSubcribeHolder {
        return when (viewType) {
            ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_subscribe_and_following, parent, false)
                ProfileFollowingSubcribeHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_placeholder_one_half, parent, false)
                ProfileFollowingSubcribeHolder(view)
            }
        }
    }



    /**
     * Appends a Data with contentType -2, which getItemViewType maps to the placeholder layout. On
     * false it removes whatever element is last, so it must run before addItems appends the next
     * page. A removal on an empty list throws, and the exception is only logged.
     */
    fun setLoadingFooter(loading: Boolean) {

        try {
            loadingMore = loading
        } catch (e: Exception) {
            Logger.logException(e)
            return
        }
        try {
            if (loading) {
                val item = Data()
                item.contentType = -2
                item.classification = 0
                items.add(item)
            } else {
                items.removeAt(items.size - 1)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }



    fun addItems(postItems: List<Data>) {
        val start = items.size
        items.addAll(postItems)
        notifyItemRangeInserted(start, postItems.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The -2 footer gets the placeholder layout; every other item gets type 2, which equals ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position]?.contentType == -2) {
            -2
        } else {
            2
        }
    }

    companion object {
        private const val ITEM = 2
    }

}

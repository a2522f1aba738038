/*
 * Shows a paged list of bulk purchase entries, with a trailing loader row while the next page
 * loads. The owner appends pages with addItems, wraps each fetch in setLoading(true) and
 * setLoading(false), and advances page. Binding the last row calls OnPaginate.onLoadMore with that
 * page unless isLoading is set. Each row's banner URL is resolved once and shared by both image
 * loaders and the click listener.
 */
package com.calnenex.channeldetailpage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.channeldetail.click.BulkPurchaseClickListener
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.holder.ChannelBulkPurchaseSeeAllHolder
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.setTextValue
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.server.pogo.Data

class ChannelBulkPurchaseSeeAllAdapter(
    private val context: Context,
    private val listener: OnClickActionReplaceFragment?,
    private val paginationListener: OnPaginate
) : RecyclerView.Adapter<ChannelBulkPurchaseSeeAllHolder>() {
    /**
     * Sent unchanged to onLoadMore; nothing in this adapter increments it.
     */
    var page: Int = 0

    companion object{
        const val VIEW_TYPE_ITEM = 2
        /**
         * Chosen for the placeholder Data whose contentType is -1, which setLoading appends.
         */
        const val VIEW_TYPE_LOADING = -2
    }

    val items = arrayListOf<Data>()
    private var isLoading: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelBulkPurchaseSeeAllHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            ChannelBulkPurchaseSeeAllHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bulk_purchase_find_more_item, parent, false)
            )
        } else {
            // The loader row uses the same holder class, so onBindViewHolder still runs on it with
            // the blank placeholder Data.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.community_loader_layout, parent, false)
            ChannelBulkPurchaseSeeAllHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ChannelBulkPurchaseSeeAllHolder, position: Int) {
        val item = items[position]
        holder.titleText?.setTextValue(item.name)
        val bannerImgUrl: String
        var bannerImgHttp = false
        if (item.bannerImg?.startsWith("http://") == true) {
            bannerImgHttp = true
        }

        val divider = holder.divider
        val imageView = holder.iconImage
        val isExternalBanner: Boolean

        if ((!bannerImgHttp) && (item.bannerImg?.startsWith("https://") != true)) {
            bannerImgUrl = item.bucketUrl + item.bannerImg
            isExternalBanner = true
            imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            divider?.visibility = View.VISIBLE
        } else {
            bannerImgUrl = item.bannerImg ?: ""
            isExternalBanner = false
            imageView?.scaleType = ImageView.ScaleType.FIT_XY
            divider?.visibility = View.GONE

        }

        ImageLoader.loadImageWithPlaceholder(bannerImgUrl,imageView,R.drawable.app_logo)
        ImageLoader.loadImageNoPlaceholder(imageView = imageView, url = bannerImgUrl)

        holder.container?.setOnClickListener(
            BulkPurchaseClickListener(
                fragmentReplacer = listener,
            data = item,
            imageUrl = bannerImgUrl,
            backgroundRequired =  isExternalBanner,
            kind = 0
        ))

        // Reaching the last item asks for the next page unless a load is already running
        if (position == items.size - 1 && !isLoading) {
            paginationListener.onLoadMore(page)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position].contentType) {
            -1 -> VIEW_TYPE_LOADING
            else -> VIEW_TYPE_ITEM
        }
    }

    /**
     * A null list still notifies, with a range of zero items starting at the old size.
     */
    fun addItems(arrayList: List<Data>?) {
        val positionStart = this.items.size
        if (arrayList != null) {
            items.addAll(arrayList)
        }
        notifyItemRangeInserted(
            positionStart,
            arrayList?.size ?: 0
        )
    }

    fun setLoading(b: Boolean) {
        try {
            this.isLoading = b
        } catch (e: Exception) {
            Logger.logException(e)
            return
        }
        // Calls must come in pairs, because false removes whatever row is last on the assumption
        // that it is the placeholder. On an empty list removeAt throws, and the exception is only
        // logged.
        try {
            if (b) {
                val data = Data()
                data.contentType = -1
                items.add(data)
            } else {
                items.removeAt(items.size - 1)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}

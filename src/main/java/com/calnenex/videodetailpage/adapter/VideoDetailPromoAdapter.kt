/*
 * Shows a paged list of promo videos. Each row has two images, a title, a duration, a view count
 * and a click handler that hands the item to OnPromoListSelection. The caller fills promos and
 * sets totalCount and nextPage. When the last row binds, the adapter requests the next page
 * through OnPaginate while fewer than totalCount rows exist. showLoading adds and removes a
 * placeholder Data with contentType -1, which getItemViewType maps to the loading layout.
 * isLoading keeps that placeholder from triggering another request.
 */
package com.calnenex.videodetailpage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.casting.view.DispatchClickListener
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnPaginate
import com.calnenex.interfaces.OnPromoListSelection
import com.calnenex.server.pogo.Data
import com.calnenex.videodetailpage.viewholder.VideoDetailPromoHolder

class VideoDetailPromoAdapter(
    private val context: Context, private val onPagination: OnPaginate,

    private val onPromoListSelection: OnPromoListSelection
) : RecyclerView.Adapter<VideoDetailPromoHolder>() {
    // View Types
    companion object {
        /**
         * These are view type ids only; the placeholder item itself is marked with contentType -1,
         * which getItemViewType translates to -2.
         */
        private const val VIEW_TYPE_LOADING = -2
        private const val VIEW_TYPE_ITEM = 2
    }

    /**
     * Holds the real promos plus, while loading, one trailing placeholder that is counted in its
     * size.
     */
    val promos: ArrayList<Data> = arrayListOf()
    var isLoading = false
    var totalCount: Int = 0
    var nextPage: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            VideoDetailPromoHolder {
        val holder: VideoDetailPromoHolder
        // Return a new holder instance of type based on the one given viewType
        if (viewType == VIEW_TYPE_LOADING) {
            val loadingView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_promo_loading, parent, false
            )
            holder = VideoDetailPromoHolder(loadingView)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_collection_video, parent, false)
            holder = VideoDetailPromoHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VideoDetailPromoHolder, position: Int) {
        val promo = promos[position]
        // Both image URLs are the channel's storage bucket URL joined directly with a path. The
        // promo thumbnail goes into logoImage and the channel logo goes into posterImage.
        val imageUrl = promo?.channelInfo?.storage?.bucketUrl + promo?.promoThumbnailImage
        ImageLoader.loadImageNoPlaceholder(holder.logoImage, imageUrl)

        val posterUrl =
            promo?.channelInfo?.storage?.bucketUrl + promo?.channelInfo?.logo
        ImageLoader.loadImage(
            posterUrl, holder.posterImage,
            R.drawable.paceholder
        )
        holder.titleText?.let { Widget.setText(it, promo?.title) }
        // The duration is parsed from a string, and null or empty means 0, which hides the
        // subtitle. A non-numeric value makes toLong throw, and the exception is only logged.
        try {
            var videoDuration = 0L
            if (promo?.videoDuration != null && !TextUtils.isEmpty(promo.videoDuration)) {
                videoDuration = promo.videoDuration!!.toLong()
            }

            if (videoDuration == 0L) {
                holder.subtitleText?.visibility = View.GONE
            } else {
                holder.subtitleText?.visibility = View.VISIBLE
                holder.subtitleText?.text = TimerUtil.formatDurationVerbose(videoDuration)
            }
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        // Null or zero views hide the count; otherwise the compact form is inserted into the
        // count_views string.
        val viewCount = if (promo?.viewCount != null) promo.viewCount!! else 0L
        if (viewCount == 0L) {
            holder.actionText?.visibility = View.GONE
        } else {
            holder.actionText?.visibility = View.VISIBLE
            val formatViews: String? = promo?.let { promo.viewCount?.let { it1 ->
                TimerUtil.formatCompactNumber(
                    it1
                )
            } }
            holder.actionText?.text = context.getString(R.string.count_views, formatViews)
        }
        // When both footer texts are hidden, the footer becomes INVISIBLE rather than GONE, so it
        // still takes up its layout space.
        if (holder.actionText?.visibility == View.GONE &&
            holder.subtitleText?.visibility == View.GONE) {
            holder.footerContainer?.visibility = View.INVISIBLE
        } else {
            holder.footerContainer?.visibility = View.VISIBLE
        }
        // A new listener is set on every bind, passing this row's promo, the constant 4 and the
        // selection callback.
        holder.container?.setOnClickListener(
            DispatchClickListener(promo, 4, onPromoListSelection)
        )
        // For example, with 20 of 50 loaded, binding position 19 calls onLoadMore(nextPage) unless
        // a load is already running.
        if (position == promos.size - 1 && promos.size < totalCount && !isLoading) {
            onPagination.onLoadMore(nextPage)
        }
    }

    override fun getItemCount(): Int = promos.size

    /**
     * Calls must pair true with false, because false removes the last item whatever it is.
     * notifyDataSetChanged rebinds all rows. Exceptions, such as removing from an empty list, are
     * logged.
     */
    fun showLoading(state: Boolean) = try {
        isLoading = state
        try {
            if (state) {
                // Placeholder item shown while the next page loads
                promos.add(Data().apply {
                    contentType = -1
                    classification = 0
                })
            } else {
                promos.removeAt(promos.size - 1)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    } catch (e: Exception) {
        Logger.logException(e)
    }

    override fun getItemViewType(position: Int): Int =
        if (promos[position].contentType == -1) VIEW_TYPE_LOADING
        else VIEW_TYPE_ITEM

}

/*
 * Backs a paginated RecyclerView of purchased videos. Each Data row becomes a thumbnail, title,
 * channel and price, plus a status line for scheduled, rented, rentable or plain items. The items
 * list holds real rows and, while a page loads, one trailing placeholder whose contentType is -1;
 * getItemViewType maps it to the loading layout. Binding the last row calls onLoadMore unless
 * setLoading(true) is in effect, so callers should set loading before fetching, then call
 * setLoading(false) and addItems with the results.
 */
package com.calnenex.home.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.channeldetail.click.SeeAllClickListener
import app.util.AppUtils
import com.lantefen.library.R
import com.calnenex.app.Logger
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.home.viewholder.PurchasedVideoSeeAllHolder
import com.calnenex.home.viewholder.VideoItemClickListener
import com.calnenex.interfaces.IDeleteCallback
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.server.pogo.Data
import com.calnenex.views.CustomTypefaceSpan

class PurchasedVideoSeeAllAdapter(
    private val onPagination: OnPaginate,
    private val activity:FragmentActivity?,
    private val clickListener: OnClickActionReplaceFragment?,
    private val deleteCallback: IDeleteCallback?
) : RecyclerView.Adapter<PurchasedVideoSeeAllHolder>() {
    /**
     * Shared by the view-type lookup, binding and the pagination helpers, so the placeholder must
     * stay the last element while loading.
     */
    val items:MutableList<Data> = ArrayList()
    private var isLoading = false
    /**
     * Only read here and passed to onLoadMore; the caller is responsible for advancing it.
     */
    var currentPage = 0

    /**
     * Both view types use the same holder class; only the inflated layout differs.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PurchasedVideoSeeAllHolder {
        val viewHolder: PurchasedVideoSeeAllHolder
        if (viewType == ITEM) {
            val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.purchased_video_see_all_row, viewGroup, false)
            viewHolder = PurchasedVideoSeeAllHolder(v)
        }else{
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.loading_layout, viewGroup, false)
            viewHolder = PurchasedVideoSeeAllHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: PurchasedVideoSeeAllHolder, position: Int) {
        var isMediaPublic: Any
        var isChannelPublic: Boolean?
        
        val data: Data? = items[position]
        // Binding needs a non-null activity for string resources and for the item click listener.
        val context = activity!!
        val thumb = "${data?.channelInfo?.storage?.bucketUrl}${data?.thumbnailImages?.default?.tl}"
        ImageLoader.loadImageNoPlaceholder(holder.thumbnail, thumb)
        
        holder.titleView?.apply { Widget.setText(this, data?.mediaDetailsId?.title) }
        holder.subtitleView?.apply { Widget.setText(this, data?.channelInfo?.name); Widget.formatText(this) }
        holder.timeView?.text = data?.paymentInfo?.currencySign?.let { "$it${data?.paymentInfo?.price}" }

        // Scheduled premiere: with today's date only the time is shown, otherwise the full date is
        // lowercased and then word-capitalized, so a formatted "12 MAR 2025, 07:30 PM" ends up
        // with only initial capitals.
        if (!TextUtils.isEmpty(data?.mediaDetailsId?.scheduledAt) && data?.mediaDetailsId?.publishStatus == 1){
            holder.selected = false
            holder.overlay?.visibility = View.GONE
            holder.viewsView?.text = context.getString(R.string.ready)
            holder.priceView?.text = if (TimerUtil.isToday(data?.mediaDetailsId?.scheduledAt)) context.getString(R.string.premeire_on_with_time, TimerUtil.formatDateUpper(data?.mediaDetailsId?.scheduledAt,"hh:mm aa"))
            else Utils.capitalizeWords(TimerUtil.formatDateUpper(data?.mediaDetailsId?.scheduledAt,"dd MMM yyyy, hh:mm aa").lowercase())

            isMediaPublic = data?.mediaDetailsId?.isPublic?:false
            isChannelPublic = data?.channelInfo?.isPublic

        }
        else if(data?.mediaDetailsId?.monetization == 1 && data?.mediaDetailsId?.publishStatus == 0 && !TextUtils.isEmpty(data?.expiredAt) && data?.isAllowed == 1){
            holder.selected = true
            holder.overlay?.visibility = View.VISIBLE
            holder.viewsView?.let {
                val rentedText = SpannableString("Rented (")
                // The expiry wording switches between "Expires Today <time>" and "Expires on <date
                // time>" depending on whether expiredAt falls today.
                val expirationText = SpannableString(if(TimerUtil.isToday(data?.expiredAt)) "Expires Today "+ TimerUtil.formatDateUpper(data?.expiredAt,"hh:mm aa")
                else "Expires on "+ Utils.capitalizeWords(TimerUtil.formatDateUpper(data?.expiredAt,"MMM dd, yyyy hh:mm aa").lowercase()))
                val closingParenthesis = SpannableString(")")

                val customFont = AppUtils.createTypeface(R.font.metropolis_regular, Typeface.NORMAL)
                // Each span covers its whole piece, and concat keeps the spans, giving regular,
                // bold, regular text.
                rentedText.setSpan(CustomTypefaceSpan(customFont), 0, rentedText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                val boldFont = AppUtils.createTypeface(R.font.metropolis_bold, Typeface.NORMAL)
                expirationText.setSpan(CustomTypefaceSpan(boldFont), 0, expirationText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                val customFont2 = AppUtils.createTypeface(R.font.metropolis_regular, Typeface.NORMAL)
                closingParenthesis.setSpan(CustomTypefaceSpan(customFont2), 0, closingParenthesis.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                val result = TextUtils.concat(rentedText, expirationText, closingParenthesis)
                holder.viewsView?.text = result
            }
            holder.priceView?.text = ""
            isMediaPublic = data?.mediaDetailsId?.isPublic?:false
            isChannelPublic = data?.channelInfo?.isPublic
        }
        else if(data?.media!=null && data?.mediaDetailsId?.publishStatus == 0 && data.mediaDetailsId?.monetization == 1 && data?.isAllowed == 0){
            holder.selected = false
            holder.overlay?.visibility = View.GONE
            holder.viewsView?.text = Utils.foregroundColoredText(R.color.premium_highlight, context.getString(R.string.rent))
            holder.priceView?.text = ""
            isMediaPublic = data?.mediaDetailsId?.isPublic?:false
            isChannelPublic = data?.channelInfo?.isPublic
        }
        else{
            if (data?.isAllowed == 1) {
                holder.selected = true
                holder.overlay?.visibility = View.VISIBLE
                holder.viewsView?.text = ""
                holder.priceView?.text = ""
                isMediaPublic = data?.mediaDetailsId?.isPublic?:false
                isChannelPublic = data?.channelInfo?.isPublic
            }
            else{
                holder.selected = false
                holder.overlay?.visibility = View.GONE
                holder.viewsView?.text = ""
                holder.priceView?.text = ""
                isMediaPublic = data?.mediaDetailsId?.isPublic?:false
                isChannelPublic = data?.channelInfo?.isPublic
            }
        }

        // Runs after every branch, so a private media item or channel hides the overlay even for a
        // rented row.
        if (isMediaPublic == false || isChannelPublic == false){
            holder.overlay?.visibility = View.GONE
        }

        // These checks can only clear selected, never set it: a private channel, monetization 4,
        // missing media, private media or geo restriction each turns it off.
        if(data?.channelInfo?.isPublic == false){
            holder.selected = false
        }
        else if(data?.mediaDetailsId?.monetization == 4 || data?.media == null || data?.mediaDetailsId?.isPublic == false){
            holder.selected = false
        }

        if (data?.isGeoRestricted == true) {
            holder.selected = false
        }
        // Listeners are reassigned on each bind, so a recycled holder never keeps the previous
        // row's data.
        holder.container?.setOnClickListener(VideoItemClickListener(holder, data, context, clickListener, deleteCallback))

        holder.subtitleView?.setOnClickListener(SeeAllClickListener(clickListener, data, 5))
        // Reaching the last row triggers the next page; while loading it is the placeholder, and
        // the isLoading check stops a repeat request.
        if (position == items.size-1){
            if (!isLoading){
                onPagination.onLoadMore(currentPage)
            }
        }
    }

    /**
     * True for real rows, false for the loading placeholder marked with contentType -1.
     */
    private fun getItem(position: Int): Boolean {
        return items[position].contentType != -1
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position)){
            ITEM
        }
        else{
            LOADING
        }
    }

    /**
     * true appends a placeholder row and false removes the last row, so calls must alternate and
     * items must not be added between them.
     */
    fun setLoading(isLoading: Boolean){
        try {
            this.isLoading = isLoading
        }catch (e:Exception){
            Logger.logException(e)
            return
        }

        try {
            if (isLoading){
                // placeholder row shown while the next page loads
                val data = Data()
                data.contentType = -1
                items.add(data)
            }
            else{
                items.removeAt(items.size-1)
            }
            // A full refresh because the row count changed at the end and the previous last row
            // may change view type.
            notifyDataSetChanged()
        }catch (e:Exception){
            Logger.logException(e)
        }
    }

    /**
     * A null list returns before any change; otherwise only the new range is announced, e.g. 10
     * existing plus 5 new gives start 10, count 5.
     */
    fun addItems(newItems: List<Data>?) {
        val start = items.size
        items.addAll(newItems ?: return)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Distinct values let getItemViewType separate content rows from the loading row.
     */
    companion object {
        const val ITEM = 2
        const val LOADING = -2

    }

}

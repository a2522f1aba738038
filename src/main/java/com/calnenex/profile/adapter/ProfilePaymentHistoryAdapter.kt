/*
 * Shows a paged list of payment records in a RecyclerView. Each record's classification picks the
 * row layout, and the row is filled with thumbnail, title, price, amount, status and reference
 * labels from nested payment, channel and gift data. The caller owns paymentList, totalCount and
 * nextPage. When the last row binds, the adapter asks OnPaginate for nextPage while the list is
 * shorter than totalCount. setLoading adds a placeholder row at the end while a page loads, and
 * removes the last element when loading ends.
 */
package com.calnenex.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import app.channeldetail.click.ClickActionListener
import app.channeldetail.click.SeeAllClickListener
import com.calnenex.helper.ImageLoader
import com.calnenex.helper.TimerUtil
import com.calnenex.helper.Utils
import com.calnenex.helper.Widget
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.profile.viewholder.ProfilePaymentHistoryHolderVideo
import com.calnenex.server.pogo.Data

/**
 * Binding needs a non-null context, because onBindViewHolder unwraps it with !!.
 */
class ProfilePaymentHistoryAdapter(
    val context: Context?,
    val fragmentListener: OnClickActionReplaceFragment?,
    val onPagination: OnPaginate
) : RecyclerView.Adapter<ProfilePaymentHistoryHolderVideo>() {

    /**
     * Stops repeated onLoadMore calls while a page is loading; only setLoading changes it.
     */
    private var isLoading = false
    /**
     * The adapter does not watch this list for changes, so whoever changes it must also call a
     * notify method.
     */
    val paymentList = ArrayList<Data>()
    /**
     * Total record count used to stop pagination; while it is 0 the adapter never requests more.
     */
    var totalCount = 0
    /**
     * Passed to onLoadMore as it is; the adapter never advances it, so the caller must update it
     * after each page.
     */
    var nextPage = 0

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object{
        const val VIEW_TYPE_SUB_LIVE = 1
        const val VIEW_TYPE_OTHER = 2
        const val VIEW_TYPE_LOAD_MORE = -2
    }

    /**
     * Every layout uses the same holder class, so its views may be null and each bind step uses
     * ?.; any view type other than 1 or 2, including -2, inflates the load-more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfilePaymentHistoryHolderVideo {
        val holder: ProfilePaymentHistoryHolderVideo
        when(viewType){
            VIEW_TYPE_OTHER ->{
                holder = ProfilePaymentHistoryHolderVideo(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_history_vertical_video, parent, false))
            }

            VIEW_TYPE_SUB_LIVE ->{
                holder = ProfilePaymentHistoryHolderVideo(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_history_vertical_live, parent, false))
            }

            else ->{
                holder = ProfilePaymentHistoryHolderVideo(LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false))
            }
        }
        return holder
    }


    override fun onBindViewHolder(holder: ProfilePaymentHistoryHolderVideo, position: Int) {

        val data = paymentList[position]
        val context = this.context!!

        // Classification sets the price and method labels: 1 is a rental with an expiry, 3 a
        // subscription with a date range, 4 a purchase and 5 a gift. Other values, such as the 0
        // placeholder from setLoading, skip this block and only get the shared fields below.
        when(data.classification){

            1 ->{
                ImageLoader.loadImageWithPlaceholder("${data.channelInfo?.storage?.bucketUrl}${data.paymentInfo?.masterDetailsId?.thumbnailImages?.tl}",
                        holder.thumbnail,
                        R.drawable.palceholder_video)

                holder.title?.let {
                    Widget.setTextOrHide(it, data.paymentInfo?.masterDetailsId?.title)
                }

                holder.priceText?.text = context.getString(R.string.Rent)

                // Converts the expiry from "yyyy-MM-dd hh:mm:ss aa" to "dd MMM yyyy, hh:mm:ss aa";
                // a null expiry shows "-".
                holder.methodText?.text = context.getString(R.string.expiry_on,
                        if (data.paymentInfo?.expiryDate != null)
                            TimerUtil.reformatDateWithPattern(data.paymentInfo?.expiryDate, "yyyy-MM-dd hh:mm:ss aa", "dd MMM yyyy, hh:mm:ss aa")
                        else "-")
            }

            3 -> {
                // Channel logo placeholder
                ImageLoader.loadImage(
                        "${data.channelInfo?.storage?.bucketUrl}${data.channelInfo?.logo}",
                        holder.thumbnail,
                        2131231502
                )
                holder.title?.let {
                    Widget.setTextOrHide(it, data.paymentInfo?.masterDetailsId?.name)
                }

                // Category 1 hides the event count and category 2 shows it; any other category
                // leaves priceText and totalText as they are.
                when(data.paymentInfo?.subscriptionId?.category){

                    1 ->{
                        holder.priceText?.text = context.getString(R.string.continuous)

                        holder.totalText?.visibility = View.GONE
                    }

                    2 ->{
                        holder.priceText?.text = context.getString(R.string.event_based)

                        holder.totalText?.visibility = View.VISIBLE

                        holder.totalText?.let { total ->
                            val count = data.paymentInfo?.masterDetailsId?.mediaCount
                            // A mediaCount of 1 uses the one_event string and 3 uses events; a
                            // null count also uses events.
                            total.text = if (count == 1) context.getString(R.string.one_event, count) else context.getString(R.string.events, count)
                        }
                    }
                }

                // Both ends of the range are formatted the same way, giving a "start to end" text
                // built by the from_date_to_date string.
                holder.methodText?.text = context.getString(R.string.from_date_to_date,
                        TimerUtil.formatIsoDate(data.paymentInfo?.masterDetailsId?.startDate, "dd MMM yyyy"),
                        TimerUtil.formatIsoDate(data.paymentInfo?.masterDetailsId?.endDate, "dd MMM yyyy"))
            }

            4 ->{
                ImageLoader.loadImageWithPlaceholder("${data.channelInfo?.storage?.bucketUrl}${data.paymentInfo?.masterDetailsId?.thumbnailImages?.tl}",
                        holder.thumbnail,
                        R.drawable.palceholder_video)

                holder.title?.let {
                    Widget.setTextOrHide(it, data.paymentInfo?.masterDetailsId?.title)
                }

                holder.priceText?.text = context.getString(R.string.Purchase)

                holder.methodText?.text = context.getString(R.string.purchased)
            }

            5 ->{
                ImageLoader.loadImageWithPlaceholder("${data.channelInfo?.storage?.bucketUrl}${data.paymentInfo?.masterDetailsId?.thumbnailImages?.tl}",
                        holder.thumbnail,
                        R.drawable.palceholder_video)

                holder.title?.let {
                    Widget.setTextOrHide(it, data.paymentInfo?.masterDetailsId?.title)
                }

                // The label is the Gift string, then " To ", then the sender name; a null sender
                // shows the word "null" through the string template.
                holder.priceText?.text = context.getString(R.string.Gift) + " To ${data.giftData?.giftSenderName}"

                holder.methodText?.text = context.getString(R.string.expiry_on,
                        if (data.giftData?.expiryDate != null) TimerUtil.reformatDateWithPattern(data.giftData?.expiryDate, "yyyy-MM-dd hh:mm:ss aa", "dd MMM yyyy, hh:mm:ss aa")
                        else "-")
            }
        }

        // The note is hidden only when contentType is 1; a missing paymentInfo leaves it visible.
        holder.noteText?.visibility = if (data.paymentInfo?.masterDetailsId?.contentType == 1) View.GONE else View.VISIBLE

        // A null currency sign sets the text to null, which clears the label; otherwise the sign
        // comes right before Utils.formatDouble of the amount.
        holder.amountText?.text = data.currencySign?.let { "$it${Utils.formatDouble(data.amount)}" }

        holder.subtitle?.let {
            Widget.setTextOrHide(it, data.channelInfo?.name)
        }
        holder.subtitle?.let {
            Widget.enableMarquee(it)
        }

        holder.dateText?.text = TimerUtil.formatIsoDate(data.transcDate, "MMM dd, yyyy")

        holder.receiptText?.text = data.calnenexReceipt ?: ""
        holder.transactionIdText?.text = data.gudTransactionId ?: ""

        // This runs after the classification block, so it overrides methodText. Paid hides it,
        // failed keeps the classification text, and refunded replaces it with the purchased
        // string.
        when(data.status){

            //PAYMENT SUCCESS
            1 ->{
                holder.statusText?.text = context.getText(R.string.Paid)
                holder.statusText?.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.methodText?.visibility = View.GONE
            }

            //PAYMENT FAILED
            2 ->{
                holder.statusText?.text = context.getText(R.string.Failed)
                holder.statusText?.setTextColor(ContextCompat.getColor(context, R.color.Red))
                holder.methodText?.visibility = View.VISIBLE
            }

            //REFUNDED
            3 ->{
                holder.statusText?.text = context.getText(R.string.Refunded)
                holder.statusText?.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.methodText?.text = context.getString(R.string.purchased)
                holder.methodText?.visibility = View.VISIBLE

                // A refunded event-based subscription hides the event count that the
                // classification block showed.
                if (data.classification == 3 && data.paymentInfo?.subscriptionId?.category == 2) {
                    holder.totalText?.visibility = View.GONE
                }
            }
        }

        // A new listener is built on every bind, so each click uses this row's current data.
        holder.container?.setOnClickListener(ClickActionListener(holder, data, fragmentListener))
        holder.subtitle?.setOnClickListener(SeeAllClickListener(fragmentListener, data, 11))


        // Mode 2 is SETP setup, 3 subscription, 4 one-time, 6 live subscription and 7 Ekqr; null
        // or any other mode falls back to the Stripe reference label.
        if(data.transactionMode != null){
            if(data.transactionMode == 2){
                holder.referenceText?.text = context.getString(R.string.SETPSetup)
            }else if(data.transactionMode == 3){
                holder.referenceText?.text = context.getString(R.string.Subscription)
            }else if(data.transactionMode == 4){
                holder.referenceText?.text = context.getString(R.string.One_Time)
            }else if(data.transactionMode == 6){
                holder.referenceText?.text = context.getString(R.string.SubscribeLive)
            }
            else if(data.transactionMode == 7){
                holder.referenceText?.text = context.getString(R.string.Ekqr)
            }
            else{
                holder.referenceText?.text = context.getString(R.string.StripeRef)
            }
        }else{
            holder.referenceText?.text = context.getString(R.string.StripeRef)
        }

        // Request the next page once the last row is bound
        if(position == paymentList.size - 1){
            // Fires only on the final row, while fewer than totalCount records are loaded and no
            // load is running. For example, with 20 of 45 loaded, binding row 19 calls
            // onLoadMore(nextPage); binding it again repeats the call unless setLoading(true) was
            // called first.
            if(paymentList.size < totalCount){
                if(!isLoading){
                    onPagination.onLoadMore(nextPage)
                }
            }
        }
    }

    override fun getItemCount() = paymentList.size

    /**
     * Classification 2 and unknown values get the load-more layout, the same as the placeholder
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(paymentList[position].classification){
            1, 4, 5 -> VIEW_TYPE_OTHER
            3 -> VIEW_TYPE_SUB_LIVE
            else -> VIEW_TYPE_LOAD_MORE
        }
    }

    /**
     * Call with true before a fetch and false after it. true appends a placeholder Data with
     * classification 0; false removes whatever element is last, so the placeholder must still be
     * at the end.
     */
    fun setLoading(state:Boolean){
        try {
            isLoading = state
            try {
                if(isLoading){
                    val data = Data()
                    data.contentType = -1
                    data.classification = 0
                    paymentList.add(data)
                }else{
                    // On an empty list this throws, and the inner catch logs it without refreshing
                    // the view.
                    paymentList.removeAt(paymentList.size - 1)
                }
                // Refreshes the whole list instead of notifying a single inserted or removed row.
                notifyDataSetChanged()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

}

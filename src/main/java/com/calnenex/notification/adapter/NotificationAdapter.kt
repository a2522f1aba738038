/*
 * Feeds a RecyclerView with notification rows plus one loading-footer row, and asks for the next
 * page when the last row is bound. The footer is a Data item with contentType -9, which
 * getItemViewType maps to view type -9 (other rows to 2) and onCreateViewHolder turns into the
 * loading layout. The isLoading flag set by showLoadingFooter blocks repeated page requests while
 * the footer is shown.
 */
package com.calnenex.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantefen.library.R
import app.click.ClickActionListener
import com.calnenex.app.Logger
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.interfaces.OnPaginate
import com.calnenex.notification.viewholder.NotificationHolder
import com.calnenex.server.pogo.Data

class NotificationAdapter (
    val context: Context,
    val onClickAction: OnClickActionReplaceFragment?,
    private val onPagination: OnPaginate
) : RecyclerView.Adapter<NotificationHolder>() {

    val notificationData = ArrayList<Data>()
    private var isLoading = false
    /**
     * Passed unchanged to onLoadMore; the adapter itself never advances it.
     */
    var currentPage = 0

    fun showLoadingFooter(isLoading: Boolean) {
        try {
            this.isLoading = isLoading
            if (isLoading) {
                // content type -9 marks the loading footer item
                val dateTime = Data()
                dateTime.contentType = -9
                notificationData.add(dateTime)
                notifyItemInserted(notificationData.size - 1)

            } else {
                // Assumes the footer is the last item: with 5 items, index 4 is removed, size
                // drops to 4, and notifyItemRemoved(4) reports the old last position. On an empty
                // list removeAt throws and the exception is only logged.
                notificationData.removeAt(notificationData.size - 1)
                notifyItemRemoved(notificationData.size)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val holder: NotificationHolder
        if (viewType == 2) {
            val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
            holder = NotificationHolder(inflatedView)
        } else {
            val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            holder = NotificationHolder(inflatedView)
        }
        return holder
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val notification = notificationData[position]
        holder.bind(context,  notification)

        // Because showLoadingFooter(true) sets isLoading before adding the footer, binding the
        // footer as the last row does not trigger another request.
        if (position == notificationData.size - 1 && !isLoading) {
            onPagination.onLoadMore(currentPage)
        }

        holder.container?.setOnClickListener(ClickActionListener(this, position, holder, 1))
    }

    override fun getItemViewType(position: Int): Int {
        return if (notificationData[position].contentType != null && notificationData[position].contentType == -9) {
            -9
        } else {
            2
        }
    }

    override fun getItemCount(): Int {
       return notificationData.size
    }

    companion object {

    }
}

/*
 * Binds one bulk purchase row. It shows a more button only when the data's total exceeds three,
 * fills a horizontal nested list through ChannelBulkPurchaseSubListAdapter, and wires the more
 * button to a SeeAllClickListener that carries the same data and callback. Child views are found
 * once in the constructor, while bind may run many times as the holder is recycled.
 */
package com.calnenex.channeldetailpage.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.channeldetailpage.adapter.ChannelBulkPurchaseSubListAdapter
import com.calnenex.helper.AppHelper
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data
import app.channeldetail.click.SeeAllClickListener

class ChannelDetailBulkPurchaseHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView) {
        subList = itemView.findViewById(R.id.subList)
        moreButton = itemView.findViewById(R.id.moreButton)
    }

    val subList: RecyclerView?;
    val moreButton: TextView?;

    companion object {
        const val viewType = 0
    }

    fun bind(context: Context, onClickActionReplaceFragment: OnClickActionReplaceFragment?, data: Data?) {

        val moreButton = this.moreButton

        // When data or its total is null, the more button is hidden.
        try {

            // For example, a total of 4 shows the button, and a total of 3 or less hides it.
            if (data?.total?.let { it > 3 } == true) {
                moreButton?.visibility = View.VISIBLE
            } else {
                moreButton?.visibility = View.GONE
            }

        } catch (e: Exception) {
            Logger.logException(e)
        }

        // A new horizontal, non-reversed layout manager is set on every bind, replacing the one
        // from the previous bind.
        subList?.apply {
            layoutManager =
                LinearLayoutManager(
                    AppHelper.getAppContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

        }

        // A fresh adapter is built on each bind, so the nested list shows this row's data rather
        // than data from a recycled row.
        val mAdapter = ChannelBulkPurchaseSubListAdapter(
            data,
            onClickActionReplaceFragment
        )


        subList?.adapter = mAdapter
        moreButton?.setOnClickListener(SeeAllClickListener(onClickActionReplaceFragment, data,0))
    }

}

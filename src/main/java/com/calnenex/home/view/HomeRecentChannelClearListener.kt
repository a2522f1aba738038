/*
 * Dialog click handler that sets the fragment's skip-refresh flag and sends a removal request with
 * null, then clears the adapter's items and shows the empty state once none remain.
 */
package com.calnenex.home.view

import android.content.DialogInterface

class HomeRecentChannelClearListener(private val context: HomeRecentChannelSeeAllFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        context.skipNextRefresh = true
        context.viewModel.removeRecentChannelRequest(null)
        context.adapter.items?.clear()
        context.adapter.notifyDataSetChanged()
        if (context.adapter.itemCount == 0)
            context.showEmptyState()
    }
}

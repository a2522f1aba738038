package com.calnenex.home.view

import android.content.DialogInterface

class HomeRecentChannelClearListener(private val context: HomeRecentChannelSeeAllFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        context.isCleared = true
        context.viewModel.setData(null)
        context.recentChannelSeeAllAdapter.items?.clear()
        context.recentChannelSeeAllAdapter.notifyDataSetChanged()
        // The empty state is shown only when the adapter reports no items after the clear.
        if (context.recentChannelSeeAllAdapter.itemCount == 0)
            context.clearEmptyState()
    }
}

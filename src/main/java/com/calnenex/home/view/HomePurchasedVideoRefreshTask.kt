/*
 * Runnable that turns the purchased-video adapter's loading flag on when state is 0 and off for
 * any other value.
 */
package com.calnenex.home.view

class HomePurchasedVideoRefreshTask(private val context: HomePurchasedVideoSeeAllFragment, private val state: Int) :
    Runnable {
    override fun run() {
        if (state == 0)
            context.purchasedVideoSeeAllAdapter.setLoading(true)
        else context.purchasedVideoSeeAllAdapter.setLoading(false)
    }

}

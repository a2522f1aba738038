/*
 * Runnable that hides the detail page's timestamp view for any mode and skips a null view.
 */
package com.calnenex.player

class HideDetailViewRunnable(val page: CalnenexPlayerVideoDetailPage,val mode: Int): Runnable {
    override fun run() {
        when(mode){
            1->
                page.timestampView?.visibility = android.view.View.GONE
            else->
                page.timestampView?.visibility = android.view.View.GONE
        }

    }
}

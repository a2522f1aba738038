/*
 * Runs one small UI update whose target type depends on caseId: 0 and 1 switch on a loading
 * indicator in a comments or promo adapter, and any other value plays a flip-in on an ImageView; a
 * target of another type fails the cast.
 */
package com.calnenex.videodetailpage.view

import android.widget.ImageView

class ViewUpdateTask(
    val target: Any,  // a fragment or an image view, depending on caseId
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val commentsFragment = target as VideoDetailCommentsFragment
                commentsFragment.commentsAdapter.showLoading(true)
            }
            1 -> {
                val promoFragment = target as VideoDetailPromoFragment
                promoFragment.adapter.showLoading(true)
            }
            else -> {
                val imageView = target as ImageView
                // Starting edge-on at -90 degrees and animating back to 0 over 400 ms on a
                // hardware layer swings the image into view.
                imageView.rotationY = -90f
                imageView.animate().withLayer().rotationY(0f).setDuration(400).start()
            }
        }
    }
}

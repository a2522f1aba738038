/*
 * Hides the fragment's shareImage while an animation runs and shows it again when the animation
 * ends.
 */
package com.calnenex.videodetailpage.view

import android.animation.Animator
import android.view.View

class SupportUsAnimatorListener(private val fragment: VideoDetailFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            fragment.binding.shareImage.visibility = View.GONE
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.binding.shareImage.visibility = View.VISIBLE
        }

        /**
         * On Android, cancel() is still followed by onAnimationEnd, so shareImage is restored
         * there.
         */
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

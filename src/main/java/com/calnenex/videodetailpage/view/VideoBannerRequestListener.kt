/*
 * Acts as a Glide listener for the banner image load and logs each outcome. It shows the
 * fragment's dividerView when the image is ready and hides it when loading fails.
 */
package com.calnenex.videodetailpage.view

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calnenex.app.Logger

class VideoBannerRequestListener(private val fragment: VideoDetailFragment) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        Logger.logInfo("onResourceReady")
        fragment.binding.dividerView.visibility = View.VISIBLE
        // Returning false lets Glide set the drawable on the target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Logger.logInfo("onLoadFailed")
        fragment.binding.dividerView.visibility = View.GONE
        // Returning false keeps Glide's default failure handling, such as showing an error
        // drawable.
        return false
    }
}

/*
 * Loads images into ImageView targets with Glide; the methods differ in transform, placeholder and
 * caching. Every request is built on the AppController application instance, so it follows the
 * application lifecycle rather than a screen's. A null ImageView makes each method return without
 * loading. The last three methods delegate unchanged to loadImage, loadImageWithPlaceholder and
 * loadImageRes.
 */
package com.calnenex.helper

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calnenex.R
import com.calnenex.app.AppController

object ImageLoader {

    /**
     * Crops the image to a circle and shows the given placeholder both while loading and when the
     * URL is null or fails; DiskCacheStrategy.ALL caches both the source data and the transformed
     * result.
     */
    fun loadImage(url: String?, imageView: ImageView?, placeholder: Int) {

        if (imageView != null) {
            val context = AppController.getInstance()
            // circleCropTransform builds the circle-crop options once and keeps them in a static
            // field, shared with loadBitmap.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(placeholder).placeholder(placeholder).into(imageView)

        }
    }


    /**
     * Same circle crop as loadImage, but for an in-memory Bitmap, and with the fixed
     * trending_placeholder drawable in place of one from the caller.
     */
    fun loadBitmap(bitmap: Bitmap?, imageView: ImageView?) {

        if (imageView != null) {
            val context = AppController.getInstance()
            Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.trending_placeholder).placeholder(R.drawable.trending_placeholder).into(imageView)

        }
    }

    /**
     * No placeholder or error drawable is set, so a failed load leaves the view empty.
     */
    fun loadImageRes(drawableRes: Int?, imageView: ImageView?) {

        if (imageView != null) {
            val context = AppController.getInstance()
            Glide.with(context)
                    .load(drawableRes).into(imageView)
        }
    }

    /**
     * Fills the view with centerCrop, and dontAnimate swaps the placeholder for the image with no
     * cross-fade.
     */
    fun loadImageWithPlaceholder(url: String?, imageView: ImageView?, placeholder: Int) {

        if (imageView != null) {
            val context = AppController.getInstance()
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(placeholder)
                .centerCrop()
                    .dontAnimate().into(imageView)
        }
    }

    fun loadImageNoPlaceholder(imageView: ImageView?, url: String?) {
        if (imageView != null) {
            val context = AppController.getInstance()
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().into(imageView)
        }
    }

    fun loadProfileImage(url: String?, imageView: ImageView?, placeholder: Int) = loadImage(url, imageView, placeholder)

    fun loadThumbnail(url: String?, imageView: ImageView?, placeholder: Int) = loadImageWithPlaceholder(url, imageView, placeholder)

    fun loadDrawable(drawableRes: Int?, imageView: ImageView?) = loadImageRes(drawableRes, imageView)
}

package com.calnenex.helper

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calnenex.R
import com.calnenex.app.AppController

object ImageLoader {

    /**
     * Skipped entirely when imageView is null; a null url is still passed on to Glide.
     */
    fun loadImage(url: String?, imageView: ImageView?, placeholder: Int) {

        if (imageView != null) {
            val context = AppController.getInstance()
            // The circle-crop options are built once and kept in the static field, shared with
            // loadBitmap.
            if (RequestOptions.B == null) {
                RequestOptions.B = RequestOptions().B(CircleCrop()).b()
            }
            Glide.c(context).b(context)
                    .f(url)
                    .G_2(RequestOptions.B)
                    .f(DiskCacheStrategy.a)
                    .i(placeholder).s(placeholder).K(imageView)

        }
    }


    /**
     * Always uses the trending placeholder, whatever the caller shows elsewhere.
     */
    fun loadBitmap(bitmap: Bitmap?, imageView: ImageView?) {

        if (imageView != null) {
            val context = AppController.getInstance()
            if (RequestOptions.B == null) {
                RequestOptions.B = RequestOptions().B(CircleCrop()).b()
            }
            Glide.c(context).b(context)
                .b()
                .N(bitmap)
                .G_2(RequestOptions.B)
                .f(DiskCacheStrategy.a)
                .i(R.drawable.trending_placeholder).s(R.drawable.trending_placeholder).K(imageView)

        }
    }

    /**
     * drawableRes may be null and is passed on unchecked.
     */
    fun loadImageRes(drawableRes: Int?, imageView: ImageView?) {

        if (imageView != null) {
            val context = AppController.getInstance()
            Glide.c(context).b(context)
                    .e(drawableRes).K(imageView)
        }
    }

    fun loadImageWithPlaceholder(url: String?, imageView: ImageView?, placeholder: Int) {

        if (imageView != null) {
            val context = AppController.getInstance()
            Glide.c(context).b(context)
                    .f(url)
                    .s(placeholder)
                    .f(DiskCacheStrategy.a)
                    .i(placeholder)
                .g()
                    .T().K(imageView)
        }
    }

    fun loadImageNoPlaceholder(imageView: ImageView?, url: String?) {
        if (imageView != null) {
            val context = AppController.getInstance()
            Glide.c(context).b(context)
                    .f(url)
                    .f(DiskCacheStrategy.a)
                    .g().K(imageView)
        }
    }
}

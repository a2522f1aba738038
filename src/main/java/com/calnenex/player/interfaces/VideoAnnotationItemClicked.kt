/*
 * Two click callbacks: one also carries a thumbnail view and an image URL, the other only the
 * title and the link.
 */
package com.calnenex.player.interfaces

import android.widget.ImageView

interface VideoAnnotationItemClicked {
    fun onAnnotationClicked(
        title: String?,
        linkUrl: String?,
        thumbnailView: ImageView?,
        imgUrl: String?,
    )

    fun onAnnotationLinkClicked(title: String?, linkUrl: String?)
}

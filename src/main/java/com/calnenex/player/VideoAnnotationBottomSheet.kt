/*
 * Shows a bottom sheet for one video annotation with its title, an optional channel logo and the
 * annotation's videos from masterDetails. The same list feeds two VideoAnnotationAdapter
 * instances, one in a two-column grid and one in a vertical list. Only one of the two views is
 * visible at a time. Tapping a video closes the sheet and passes the video's code, title,
 * thumbnail view and source to the IVideoDetailBottomSheetCallback given at construction. The
 * close button only dismisses.
 */
package com.calnenex.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnenex.R
import com.calnenex.bottomsheet.view.BaseBottomSheetFragment
import com.calnenex.databinding.LayoutVideoAnnotationMiniPlayerBinding
import com.calnenex.helper.ImageLoader
import com.calnenex.interfaces.IVideoDetailBottomSheetCallback
import com.calnenex.player.adapter.VideoAnnotationAdapter
import com.calnenex.player.interfaces.VideoAnnotationItemClicked
import com.calnenex.server.pogo.Response
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.GridLayoutItemDecorator

class VideoAnnotationBottomSheet:BaseBottomSheetFragment, View.OnClickListener, VideoAnnotationItemClicked  {

    private lateinit var videoAnnotationMiniPlayerBinding: LayoutVideoAnnotationMiniPlayerBinding
    /**
     * These are set once in the constructor and read in onViewCreated and onAnnotationClicked.
     */
    private val annotationInfo: VideoAnnotationInfo?
    private val callback: IVideoDetailBottomSheetCallback
    private val response: Response?
    constructor(annotationInfo: VideoAnnotationInfo?, response: Response?,  iVideoDetailBottomSheetCallback: IVideoDetailBottomSheetCallback):super(){
        this.annotationInfo = annotationInfo
        this.response = response
        this.callback = iVideoDetailBottomSheetCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        videoAnnotationMiniPlayerBinding = LayoutVideoAnnotationMiniPlayerBinding.inflate(inflater, container, false)
        return videoAnnotationMiniPlayerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoAnnotationMiniPlayerBinding.closeButton.setOnClickListener(this)
        val videoTitle = annotationInfo?.title
        val bucketUrl = response?.channelInfo?.storage?.bucketUrl
        val videoList = annotationInfo?.masterDetails
        // Exactly one video shows the single-column list. A null or empty list, or two or more
        // videos, shows the grid.
        if (!videoList.isNullOrEmpty() && videoList.size == 1) {
            videoAnnotationMiniPlayerBinding.annotationGridList.visibility = View.GONE
            videoAnnotationMiniPlayerBinding.annotationList.visibility = View.VISIBLE
        } else {
            videoAnnotationMiniPlayerBinding.annotationGridList.visibility = View.VISIBLE
            videoAnnotationMiniPlayerBinding.annotationList.visibility = View.GONE
        }
        // The true flag is the only difference from videoAdapter below; this adapter feeds the
        // grid.
        val dummyVideoAdapter = VideoAnnotationAdapter(
            annotationInfo?.masterDetails,
            response?.channelInfo,
            this, true
        )
        val videoAdapter = VideoAnnotationAdapter(
            annotationInfo?.masterDetails,
            response?.channelInfo,
            this, false
        )
        // The logo row shows only when isChannelLogoEnabled is exactly true; null hides it.
        if (annotationInfo?.isChannelLogoEnabled == true) {
            videoAnnotationMiniPlayerBinding.channelLogoLayout.visibility = View.VISIBLE
        } else {
            videoAnnotationMiniPlayerBinding.channelLogoLayout.visibility = View.GONE
        }
        videoAnnotationMiniPlayerBinding.annotationTitle.text = videoTitle
        // Builds the logo URL by joining bucketUrl and the channel logo path with no separator,
        // and passes the small profile placeholder as the drawable argument.
        ImageLoader.loadImage("$bucketUrl${response?.channelInfo?.logo}", videoAnnotationMiniPlayerBinding.channelLogo, R.drawable.ic_profile_placeholder_small)
        ImageLoader.loadImage("", videoAnnotationMiniPlayerBinding.annotationImage, R.drawable.ic_profile_placeholder_small)

        val gridLayoutItemDecorator = GridLayoutItemDecorator()
        val gridLayoutManager = GridLayoutManager(context, 2)
        videoAnnotationMiniPlayerBinding.annotationGridList.layoutManager = gridLayoutManager
        gridLayoutItemDecorator.height = 40
        gridLayoutItemDecorator.width = 2
        // The grid keeps up to 100 off-screen item views. It also declares a fixed size, so
        // changes to adapter content do not re-measure the grid itself.
        videoAnnotationMiniPlayerBinding.annotationGridList.setItemViewCacheSize(100)
        videoAnnotationMiniPlayerBinding.annotationGridList.setHasFixedSize(true)
        videoAnnotationMiniPlayerBinding.annotationGridList.addItemDecoration(gridLayoutItemDecorator)
        // With nested scrolling off, scrolls inside the grid are not dispatched to the enclosing
        // bottom sheet.
        videoAnnotationMiniPlayerBinding.annotationGridList.setNestedScrollingEnabled(false);
        videoAnnotationMiniPlayerBinding.annotationGridList.adapter = dummyVideoAdapter
        val layoutmanager = LinearLayoutManager(context)
        videoAnnotationMiniPlayerBinding.annotationList.layoutManager = layoutmanager
        videoAnnotationMiniPlayerBinding.annotationList.setNestedScrollingEnabled(false);
        videoAnnotationMiniPlayerBinding.annotationList.adapter = videoAdapter
    }

    override fun onAnnotationClicked(
        videoCode: String?,
        videoTitle: String?,
        videoThumbNail: ImageView?,
        videoSource: String?
    ) {
        // The sheet is dismissed before the callback runs. Code, title and source must all be
        // non-null, or the !! throws.
        dismiss()
        callback.onVideoOptionClicked(videoCode!!, videoTitle!!, videoThumbNail, videoSource!!)
    }

    override fun onAnnotationLinkClicked(annotationType: String?, annotationUrl: String?) {

    }


    /**
     * Only the close button is handled; clicks from other views do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close_button -> {
                dismiss()
            }
        }
    }
}

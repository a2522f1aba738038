/*
 * Opens the video detail screen by handing a new VideoDetailFragment and its argument bundle to
 * the replace-fragment callback.
 */
package com.calnenex.helper

import android.os.Bundle
import android.widget.ImageView
import com.calnenex.interfaces.OnClickActionReplaceFragment
import com.calnenex.server.pogo.Data
import com.calnenex.videodetailpage.view.VideoDetailFragment

object RedirectionUtil {


    fun openVideoDetail(fromMediaDetails: Boolean, dataObj: Data?, shareVideo: ImageView?, onClickActionReplaceFragment: OnClickActionReplaceFragment?) {
        val bundle = Bundle()
        bundle.putString("video_code", if (fromMediaDetails) dataObj?.mediaDetailsId?.code else dataObj?.code)
        // IS_LIVE is true only when contentType equals 2; a null dataObj or contentType gives
        // false. Nothing opens when shareVideo is null.
        bundle.putBoolean("IS_LIVE", dataObj?.contentType != null && dataObj.contentType == 2)
        bundle.putString("thumbnail_image", dataObj?.bucketUrl + dataObj?.thumbnailImages?.default?.tl)
        if (shareVideo != null) {
            onClickActionReplaceFragment?.onReplaceWithVideoDetail(VideoDetailFragment(), bundle, shareVideo)
        }

    }

}

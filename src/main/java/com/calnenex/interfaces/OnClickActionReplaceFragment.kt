/*
 * Lets a screen ask its host to replace the shown fragment, passing arguments. The video-detail
 * variant also carries a favourite icon view, the not-found variant carries a second fragment, and
 * onBackToFragment returns to a given fragment.
 */
package com.calnenex.interfaces

import android.os.Bundle
import android.widget.ImageView
import com.calnenex.helper.BaseFragment
import com.calnenex.pagenotfound.view.PageNotFoundFragment
import com.calnenex.videodetailpage.view.VideoDetailFragment

interface OnClickActionReplaceFragment {
    fun onReplaceFragment(fragment: BaseFragment?, args: Bundle?)
    fun onReplaceWithVideoDetail(fragment: VideoDetailFragment?, args: Bundle?, imgFavorite: ImageView?)
    fun onReplaceWithPageNotFound(fragment: PageNotFoundFragment?, args: Bundle?, fragment2: BaseFragment?)
    fun onBackToFragment(fragment: BaseFragment?)
}

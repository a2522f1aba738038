/*
 * Handles video detail sheet actions; onDownloadClicked does nothing by default, so implementers
 * may leave it out.
 */
package com.calnenex.interfaces

import android.widget.ImageView

interface IVideoDetailBottomSheetCallback {
    fun onVideoOptionClicked(id: String, type: String, imgFavorite: ImageView?, title: String)
    fun onPlaylistSelected(playlistId: String)
    fun onDownloadClicked() {}
    fun onBottomSheetDismissed()
}

/*
 * Manages offline HLS downloads through the ExoPlayer download stack. For a video id, each
 * operation looks up the database row, decrypts its file path into a URI, and builds an M3U8
 * MediaItem from it. The item then goes to the shared DownloadTracker or, by intent, to
 * OfflineVideoDownloadService. checkVideoValidity goes through the active downloads one request at
 * a time: it asks the server about each title, writes the answer to the database and removes the
 * rows the server refuses. The companion holds deletedToastEnabled, which is shared across the
 * process. startDownload also clears OfflineVideoDownloadService.keepDownloadRecord, so a later
 * removal deletes the row instead of keeping it.
 */
package com.calnenex.videodetailpage.offlinedownload.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.util.AppUtils
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.MimeTypes
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.database.AppDatabase
import com.calnenex.database.entity.OfflineDownloadDetails
import com.calnenex.helper.AppHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.views.encription.AESEncryption
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OfflineDownloadHelper {

    /**
     * Position in the active-download list of the next row to check. It only grows, so on the same
     * instance a second pass checks nothing unless the list has grown since the first.
     */
    private var currentIndex = 0

    // Checks the stored downloads one by one with the server and removes those that are no longer allowed.
    fun checkVideoValidity() {
        // The list is read again on every recursive step, so each step indexes the list as it
        // stands at that moment.
        val downloadList = OfflineDownloadDbHelper.getActiveDownloads()

        // Ends the chain when the list is null, empty or fully checked. With three rows, the calls
        // check indexes 0, 1 and 2, and the fourth call does nothing.
        if (!downloadList.isNullOrEmpty() && currentIndex < downloadList.size) {
            // The next request is made only from inside this callback, so rows are checked in list
            // order with at most one request in flight at a time.
            AppController().getRetrofitBuilder().getApiService()
                .fetchMediaDetails(downloadList[currentIndex].videoTitle)
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        if (response.isSuccessful) {
                            val baseResponse: BaseResponse? = response.body()
                            val validityOfVideo = baseResponse?.response
                            // Calling toString on a null value gives the text "null", so a missing
                            // body still writes a non-null string to the row.
                            val isAllowed: String = validityOfVideo?.isAllowed.toString()
                            val monetization: String = validityOfVideo?.monetization.toString()
                            val selectedUserId: String? = validityOfVideo?.userId
                            // The same update as the video page's: video_allow and the
                            // monetization type of the row.
                            AppDatabase.getInstance().getOfflineDownloadDao()
                                .updateAllowedStatus(isAllowed, monetization, selectedUserId, DatabaseHelper.getRefreshToken())
                            Logger.logInfo("IS_ALLOWED::" + validityOfVideo?.isAllowed)
                            // Only an explicit "0" removes the download; a null response or any
                            // other value keeps it.
                            if (validityOfVideo != null && validityOfVideo.isAllowed.toString() == "0") {
                                removeDownloadById(AppHelper.getAppController(), downloadList[currentIndex].videoId)
                                // Each step overwrites the flag, so after the chain ends it
                                // reflects only the last row checked.
                                deletedToastEnabled = false
                                Logger.logInfo("DELETED_TOAST_FALSE")
                            } else if (currentIndex<downloadList.size){
                                deletedToastEnabled = true
                                Logger.logInfo("DELETED_TOAST_TRUE")
                            }
                            // Advanced after both outcomes, so a removed row is never asked about
                            // again in the same pass.
                            currentIndex++
                            checkVideoValidity()
                        } else {
                            Logger.logInfo("ERROR_DETAILS")
                            // A 404 is handled like a refusal and removes the download; any other
                            // HTTP error keeps it.
                            if (response.code() == 404) {
                                removeDownloadById(AppHelper.getAppController(), downloadList[currentIndex].videoId)
                                deletedToastEnabled = false
                                Logger.logInfo("DELETED_TOAST_FALSE")
                            } else if (currentIndex<downloadList.size){
                                deletedToastEnabled = true
                                Logger.logInfo("DELETED_TOAST_TRUE")
                            }
                            currentIndex++
                            checkVideoValidity()
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                    }
                })
        }
    }

    companion object {
        var deletedToastEnabled = true
        /**
         * Rebuilds the MediaItem for videoId and installs a new StartDownloadDialogHelper on the
         * tracker, releasing the previous helper's DownloadHelper first. If there is no tracker,
         * nothing is prepared, but keepDownloadRecord is still cleared.
         */
        fun startDownload(context: Context, videoId: String) {
            val download = OfflineDownloadDbHelper.getDownloadById(videoId)
            // The key text joins the row's userId with the current refresh token. If no row
            // exists, userId is written as "null" and decrypt receives a null path.
            val keyPath = "vidvault_" + download?.userId + "_gskey_" + DatabaseHelper.getRefreshToken()
            val hls_link = AESEncryption.decrypt(keyPath, download?.filePath)
            Logger.logInfo("LINK::::" + hls_link)
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(hls_link))
                .setMediaId(videoId)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .setMediaMetadata(MediaMetadata.Builder()
                    .setTitle(download?.thumbnailUrl?.let { AppUtils.replaceRegex("\\s+", it, " ") })
                    .build())
                .build()

            val downloadTracker: DownloadTracker? = DownloadUtil.getDownloadTracker(context)
            downloadTracker?.videoId = videoId
            if (downloadTracker != null) {
                // The renderers factory uses the caller's application context, while the
                // DownloadHelper below is built on the tracker's appContext.
                var context1: Context = context.applicationContext
                val builder = DefaultRenderersFactory(context1)
                // The PREFER mode lets extension renderers be picked ahead of the built-in ones
                // when track selection runs.
                builder.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                val dialogHelper = downloadTracker.startDialogHelper
                if (dialogHelper != null) {
                    // Releases the helper being replaced, so its prepared media is not left open.
                    dialogHelper.downloadHelper.release()
                }
                context1 = downloadTracker.appContext!!
                val downloadHelper = DownloadHelper.forMediaItem(
                    context1,
                    mediaItem,
                    builder,
                    downloadTracker.dataSourceFactory
                )
                val trackerVideoId = downloadTracker.videoId
                downloadTracker.startDialogHelper =
                    DownloadTracker.StartDownloadDialogHelper(downloadHelper, mediaItem, trackerVideoId)
            }
            OfflineVideoDownloadService.keepDownloadRecord = false
        }

        /**
         * Rebuilds the row's URI, looks up the tracked Download keyed by that URI and asks the
         * service to remove it by its request id. A null row, an unknown URI or a failed download
         * sends no intent.
         */
        fun removeDownload(context: Context, download: OfflineDownloadDetails?) {
            val keyPath = "vidvault_" + download?.userId + "_gskey_" + DatabaseHelper.getRefreshToken()
            val hls_link = AESEncryption.decrypt(keyPath, download?.filePath)
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(hls_link))
                .setMediaId(download?.videoId.toString())
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .setMediaMetadata(MediaMetadata.Builder()
                    .setTitle(download?.thumbnailUrl?.let { AppUtils.replaceRegex("\\s+", it, " ") })
                    .build())
                .build()

            val downloadTracker: DownloadTracker? = DownloadUtil.getDownloadTracker(context)
            downloadTracker?.videoId = download?.videoId.toString()
            if (downloadTracker != null) {
                OfflineVideoDownloadService()
                // Set before the intent, so the service's listener reports the removal's state
                // changes against this video.
                OfflineVideoDownloadService.currentVideoId = downloadTracker.videoId.toString()
                val download1: Download? = downloadTracker.downloads!![mediaItem.localConfiguration!!.uri]
                if (download1 != null && download1.state != Download.STATE_FAILED) {
                    // There's an associated download.
                    val context: Context = downloadTracker.appContext!!
                    val contentId: String = download1.request.id
                    context.startService(
                        Intent(context, OfflineVideoDownloadService::class.java)
                            .setAction(DownloadService.ACTION_REMOVE_DOWNLOAD)
                            .putExtra(DownloadService.KEY_FOREGROUND, false)
                            .putExtra(DownloadService.KEY_CONTENT_ID, contentId))
                }
            }
        }

        /**
         * ACTION_RESUME_DOWNLOADS resumes every paused download in the manager, not only videoId;
         * the id serves only as currentVideoId for reporting.
         */
        fun resumeDownloads(context: Context, videoId: String) {
            val downloadTracker: DownloadTracker? = DownloadUtil.getDownloadTracker(context)
            downloadTracker?.videoId = videoId
            if (downloadTracker != null) {
                OfflineVideoDownloadService()
                OfflineVideoDownloadService.currentVideoId = downloadTracker.videoId.toString()
                val context: Context = downloadTracker.appContext!!
                context.startService(
                    Intent(context, OfflineVideoDownloadService::class.java)
                        .setAction(DownloadService.ACTION_RESUME_DOWNLOADS)
                        .putExtra(DownloadService.KEY_FOREGROUND, false))
            }
        }


        /**
         * An empty id returns at once; otherwise the row, which may be null, is passed on to
         * removeDownload.
         */
        fun removeDownloadById(context: Context, videoId: String) {
            if (TextUtils.isEmpty(videoId)) {
                return
            }
            val download = OfflineDownloadDbHelper.getDownloadById(videoId)
            removeDownload(context, download)
        }
    }
}

/*
 * Mirrors ExoPlayer download state and drives a simple queue of downloads kept in the local
 * database. initialize must run first: it creates the URI-to-Download map and the listener set,
 * registers a DownloadManagerListener that shares those same instances, and seeds the map from the
 * manager's download index. The manager listener keeps the map current and notifies listeners.
 * When its flag is true, it marks the current video as paused and starts the next queued one.
 * StartDownloadDialogHelper prepares one media item, then either hands a request to
 * OfflineVideoDownloadService or removes the row and moves on to the next queued video.
 */
package com.calnenex.videodetailpage.offlinedownload.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BroadCastHelper
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tracks media that has been downloaded.
 */
class DownloadTracker {
    var appContext: Context? = null
    var dataSourceFactory: DataSource.Factory? = null
    /**
     * Null until initialize runs; its members are told of every added, updated or removed
     * download.
     */
    private var listeners: CopyOnWriteArraySet<DownloadListener>? = null
    var downloads: HashMap<Uri, Download>? = null
    private var downloadIndex: DownloadIndex? = null
    var startDialogHelper: StartDownloadDialogHelper? = null
    private var managerListener: DownloadManagerListener?=null
    /**
     * Set this after initialize. Before it there is no listener to forward to, and initialize
     * builds a fresh listener whose videoId starts empty.
     */
    var videoId: String? = null
        set(value) {
            field = value
            managerListener?.videoId = value
        }

    interface DownloadListener {
        fun onDownloadChanged()
    }

    /**
     * Receives the tracker's own map and set, so its edits show through DownloadTracker.downloads.
     */
    class DownloadManagerListener(
        private val downloads: HashMap<Uri, Download>?,
        private val listeners: CopyOnWriteArraySet<DownloadListener>?
    ) : DownloadManager.Listener {
        /**
         * The video marked paused in onDownloadsPausedChanged; the DownloadTracker.videoId setter
         * forwards into it.
         */
        var videoId: String? = ""
        override fun onDownloadsPausedChanged(
            downloadManager: DownloadManager,
            idle: Boolean
        ) {
            if (idle) {
                // Status 1: paused
                BroadCastHelper.sendDownloadingStatus(
                    1,
                    videoId
                )
                OfflineDownloadDbHelper.updateStatus(
                    1,
                    videoId
                )
                Logger.logInfo("PAUSED::::")
                //Check for pending downloads
                var pendingDownloads = OfflineDownloadDbHelper.getPendingDownloads()
                // Only the first queued row is started here.
                if (!pendingDownloads.isNullOrEmpty()) {
                    OfflineDownloadHelper.startDownload(AppHelper.getAppController(), pendingDownloads[0].videoId)
                }
            }
        }

        override fun onDownloadChanged(
            manager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // Keyed by request URI, so a newer state replaces the older one for the same media.
            downloads?.put(download.request.uri, download)
            listeners?.forEach {
                it.onDownloadChanged()
            }
        }

        override fun onDownloadRemoved(
            manager: DownloadManager,
            download: Download
        ) {
            downloads?.remove(download.request.uri)
            listeners?.forEach {
                it.onDownloadChanged()
            }
        }
    }

    class StartDownloadDialogHelper(
        val downloadHelper: DownloadHelper,
        private val mediaItem: MediaItem,
        private val videoId: String?
    ) : DownloadHelper.Callback {
        /**
         * Building this object starts preparation; onPrepared or onPrepareError is called later.
         */
        init {
            downloadHelper.prepare(this)
        }

        override fun onPrepared(helper: DownloadHelper) {
            Log.d("TAG", "No periods found. Downloading entire stream.")
            // Tells the service which video this request belongs to; a null id becomes an empty
            // string.
            OfflineVideoDownloadService.currentVideoId = videoId ?: ""
            var context = AppHelper.getAppController()
            val downloadRequest: DownloadRequest =
                downloadHelper.getDownloadRequest(Util.getUtf8Bytes(mediaItem.localConfiguration!!.uri.toString()))
            // Sends the add-download action straight to the service with the request, not in the
            // foreground, and with stop reason 0, meaning not stopped.
            context.startService(
                Intent(context, OfflineVideoDownloadService::class.java)
                .setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("foreground", false)
                .putExtra("download_request", downloadRequest)
                .putExtra("stop_reason", 0))

            downloadHelper.release()
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            // Read once so that the delete, the broadcast and the status write all use the same
            // id.
            val currentVideoId = videoId
            // The failed video is removed from the queue before the next queued one is started
            // below.
            OfflineDownloadDbHelper.deleteDownload(currentVideoId)

            //Check for pending downloads
            var pendingDownloads = OfflineDownloadDbHelper.getPendingDownloads()
            if (!pendingDownloads.isNullOrEmpty()) {
                OfflineDownloadHelper.startDownload(AppHelper.getAppController(), pendingDownloads[0].videoId)
            }
            val context = AppHelper.getAppController()
            Toast.makeText(
                context,
                context.getString(R.string.failed_to_download),
                Toast.LENGTH_SHORT
            ).show()

            // Status 4: failed
            BroadCastHelper.sendDownloadingStatus(
                4,
                currentVideoId
            )
            OfflineDownloadDbHelper.updateStatus(
                4,
                currentVideoId
            )
            helper.release()
            Logger.logInfo("ERROR")
        }
    }
    /**
     * Each call replaces the map, the listener set and the manager listener with new instances.
     */
    fun initialize(context: Context, dataSourceFactory: DataSource.Factory?, manager: DownloadManager?) {
        appContext = context.applicationContext
        this.dataSourceFactory = dataSourceFactory
        listeners = CopyOnWriteArraySet()
        downloads = HashMap()
        downloadIndex = manager?.downloadIndex
        managerListener = DownloadManagerListener(downloads, listeners)
        managerListener?.let { manager?.addListener(it) }

        try {
            // A null manager leaves downloadIndex null, and the !! then throws
            // NullPointerException, which the IOException catch does not handle.
            val cursor: DownloadCursor = downloadIndex!!.getDownloads()
            // use closes the cursor even if reading a row throws.
            cursor.use {
                while (it.moveToNext()) {
                    downloads!![it.download.request.uri] = it.download
                }
            }
        } catch (e: IOException) {
            Log.w("DownloadTracker", "Failed to query downloads", e)
        }
    }
}

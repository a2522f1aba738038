/*
 * Runs ExoPlayer's DownloadService for offline videos and mirrors download progress and state into
 * the offline-download database, broadcasts and notifications. The DownloadManager and
 * notification helper live on DownloadUtil and are created lazily under its lock, so the service
 * shares one instance of each. Every report is keyed by the companion's currentVideoId, which
 * OfflineDownloadHelper sets before starting, resuming or removing. It is not keyed by the
 * Download that changed, so all reports name that one video. The nested listener handles
 * completion, failure and removal: it updates the database, posts a final notification and starts
 * the first pending download.
 */
package com.calnenex.videodetailpage.offlinedownload.manager

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.util.Util
import com.calnenex.R
import com.calnenex.app.Logger
import com.calnenex.database.AppDatabase
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.DatabaseHelper
import com.calnenex.home.view.DashboardActivity
import com.calnenex.videodetailpage.offlinedownload.helper.OfflineDownloadDbHelper
import com.calnenex.views.playercustomview.CustomDownloadNotificationHelper
import kotlin.random.Random

class OfflineVideoDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID) {
    /**
     * Starting id that each TerminalStateNotificationHelper counts up from for its terminal
     * notifications.
     */
    private val notificationId = 1


    companion object {
        /**
         * When true, a removal resets the row's status to 0 and keeps the row; when false, the row
         * is deleted. startDownload sets it to false.
         */
        var keepDownloadRecord: Boolean =false
        /**
         * The video that every progress update, broadcast, database write and notification in this
         * service refers to.
         */
        var currentVideoId:String = ""

        /** Kept apart from the ids the terminal-state notifications count up from. */
        const val FOREGROUND_NOTIFICATION_ID = 1000

        @SuppressLint("UnspecifiedImmutableFlag")
        fun createContentIntent(VIDEO_ID: String): PendingIntent {
            Logger.logInfo("VIDEO_ID::" + VIDEO_ID)
            val intent =
                Intent(
                    AppHelper.getAppController(),
                    DashboardActivity::class.java
                )


            val bundle = Bundle()
            bundle.putBoolean("OFFLINE_NOTIFICATION", true)
            bundle.putString("VIDEO_ID", VIDEO_ID)
            intent.putExtras(bundle)

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    AppHelper.getAppController(),
                    Random.nextInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    AppHelper.getAppController(),
                    Random.nextInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        }
    }

    /**
     * DownloadService calls this to obtain its manager. The manager is initialised under the
     * DownloadUtil lock, and the notification helper is created there only if absent. Each call
     * adds a new TerminalStateNotificationHelper listener to the shared manager.
     */
    override fun getDownloadManager(): DownloadManager {
        val downloadUtilManager: DownloadManager?
        synchronized(DownloadUtil) {
            DownloadUtil.initDownloadManager(this)
            downloadUtilManager = DownloadUtil.downloadManager
        }
        val downloadNotificationHelper: CustomDownloadNotificationHelper?
        synchronized(DownloadUtil) {
            if (DownloadUtil.downloadNotificationHelper == null) {
                DownloadUtil.downloadNotificationHelper = CustomDownloadNotificationHelper(this)
            }
            downloadNotificationHelper = DownloadUtil.downloadNotificationHelper
        }
        // The !! throws if initDownloadManager left the manager null.
        downloadUtilManager!!.addListener(
            TerminalStateNotificationHelper(
                this, this, downloadNotificationHelper, notificationId
            )
        )
        return downloadUtilManager
    }

    /**
     * Builds the ongoing notification from the current download list. Besides returning it, this
     * also writes the averaged percentage to the database and broadcasts it as
     * DOWNLOADING_PROGRESS for currentVideoId.
     */
    override fun getForegroundNotification(downloads: List<Download>, notMetRequirements: Int): Notification {
        val notificationHelper: CustomDownloadNotificationHelper?
        synchronized(DownloadUtil) {
            if (DownloadUtil.downloadNotificationHelper == null) {
                DownloadUtil.downloadNotificationHelper = CustomDownloadNotificationHelper(this)
            }
            notificationHelper = DownloadUtil.downloadNotificationHelper
        }
        var notification: Notification? = null
        if (notificationHelper != null) {
            val contentIntent = createContentIntent(currentVideoId)
            val title = OfflineDownloadDbHelper.getDownloadById(currentVideoId)?.thumbnailUrl
            val videoId = currentVideoId
            var totalPercentage = 0f
            var haveDownloadTasks = false
            var haveQueuedTasks = false
            var downloadTaskCount = 0
            var allDownloadPercentagesUnknown = true
            var haveDownloadedBytes = false
            var haveRemoveTasks = false
            for (download in downloads) {
                when (download.state) {
                    Download.STATE_QUEUED -> haveQueuedTasks = true
                    Download.STATE_REMOVING -> haveRemoveTasks = true
                    // Percentages are summed only when known, but every downloading task is
                    // counted. One task at 40% plus one with an unset percentage therefore
                    // averages to 40 / 2 = 20.
                    Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> {
                        val downloadPercentage = download.percentDownloaded
                        if (downloadPercentage != C.PERCENTAGE_UNSET.toFloat()) {
                            totalPercentage += downloadPercentage
                            allDownloadPercentagesUnknown = false
                        }
                        // Records whether any bytes have arrived; this feeds the indeterminate
                        // flag.
                        haveDownloadedBytes = haveDownloadedBytes or (download.bytesDownloaded > 0L)
                        downloadTaskCount++
                        haveDownloadTasks = true
                    }
                }
            }

            val message: String
            var showProgress = true
            var currentProgress = 0
            var indeterminate = false
            if (haveDownloadTasks) {
                // Integer average over the downloading tasks: 30.5% and 60% give 90.5 / 2 = 45.25,
                // shown as 45.
                currentProgress = (totalPercentage / downloadTaskCount).toInt()
                // The bar is indeterminate only when no percentage is known yet some bytes have
                // arrived.
                indeterminate = allDownloadPercentagesUnknown && haveDownloadedBytes
                message = getString(2131951844) + " - " + currentProgress + "%"
                Logger.logInfo("VIDEO_ID::" + videoId)
                AppDatabase.getInstance().getOfflineDownloadDao()
                    .updateDownloadProgress(videoId, currentProgress, DatabaseHelper.getRefreshToken())
                val progressIntent = Intent("DOWNLOADING_PROGRESS")
                progressIntent.putExtra("VIDEO_ID", videoId)
                progressIntent.putExtra("DOWNLOADING_PROGRESS_VALUE", currentProgress)
                AppHelper.getAppController().sendBroadcast(progressIntent)
            } else if (haveQueuedTasks && notMetRequirements != 0) {
                // Queued work held back by an unmet requirement gets a message and no progress
                // bar.
                showProgress = false
                // Network requirement flags (1 and 2) get their own message.
                message = getString(
                    if ((notMetRequirements and 2) != 0 || (notMetRequirements and 1) != 0) 2131951849 else 2131951847
                )
            } else {
                // With nothing downloading or blocked, the text reflects a removal in progress;
                // otherwise no text is set.
                message = if (haveRemoveTasks) getString(2131951850) else ""
            }
            if (showProgress) {
                if (haveDownloadTasks) {
                    currentProgress = (totalPercentage / downloadTaskCount).toInt()
                    indeterminate = allDownloadPercentagesUnknown && haveDownloadedBytes
                } else {
                    // With no active download the bar stays visible but indeterminate, for example
                    // while only removals are running.
                    indeterminate = true
                }
            }
            // Grows with every foreground update; the listener's terminal branches set it to -1.
            notificationHelper.notificationCount++
            Logger.logInfo("NOTIFICATION_COUNT::" + notificationHelper.notificationCount)
            notification = notificationHelper.setProgress(
                contentIntent,
                title,
                message,
                100,
                currentProgress,
                indeterminate = indeterminate,
                hide_percentage = true,
                hide_notification_on_finish = false,
                videoId
            )
        }
        // The helper is created just above when missing, so a notification is always built before
        // this !!.
        return notification!!
    }

    override fun getScheduler(): PlatformScheduler? {
        // A JobScheduler-backed scheduler with job id 1 lets downloads blocked by requirements
        // restart later; below API 21 no scheduler is used.
        return if (Util.SDK_INT >= 21) PlatformScheduler( /* context= */this, /* jobId= */ 1) else null
    }

    /**
     * Creates and displays notifications for downloads when they complete or fail,
     * and starts the next pending download.
     */
    class TerminalStateNotificationHelper(
        context: Context, offlineVideoDownloadService: OfflineVideoDownloadService,
        notificationHelper: CustomDownloadNotificationHelper?, firstNotificationId: Int
    ) : DownloadManager.Listener {
        private val context: Context
        /**
         * Advanced on every state change, including changes that post no notification.
         */
        private var nextNotificationId: Int
        private val notificationHelper: CustomDownloadNotificationHelper?

        init {
            // The application context is kept, and the service is not, so the listener, which
            // outlives the service on the process-wide manager, does not hold it.
            this.context = context.applicationContext
            this.notificationHelper = notificationHelper
            nextNotificationId = firstNotificationId
        }

        /**
         * Each change first mirrors the state to a broadcast and the database, except for QUEUED
         * and REMOVING. Terminal states are then handled, and finally a notification is posted or
         * cancelled under a freshly taken id.
         */
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            var notification: Notification? = null

            val downloadingState = download.state


            Logger.logInfo("DOWNLOADING_STATE::" + downloadingState)
            // Queued and removing states skip this mirroring; removing is handled in its own
            // branch below.
            if(downloadingState != Download.STATE_QUEUED && downloadingState != Download.STATE_REMOVING) {
                BroadCastHelper.sendDownloadingStatus(
                    downloadingState,
                    currentVideoId
                )
                OfflineDownloadDbHelper.updateStatus(downloadingState, currentVideoId)
            }
            when (downloadingState) {
                Download.STATE_COMPLETED -> {
                    val download_details = OfflineDownloadDbHelper.getDownloadById(currentVideoId);
                    if (notificationHelper != null) {
                        val contentIntent =
                            createContentIntent(currentVideoId)
                        // Resets the helper's count before the final notification replaces the
                        // progress one.
                        notificationHelper.notificationCount = -1
                        notification = notificationHelper.setProgress(
                            contentIntent,
                            download_details?.thumbnailUrl,
                            context.getString(R.string.download_complete),
                            0,
                            0,
                            indeterminate = false,
                            hide_percentage = false,
                            hide_notification_on_finish = true,
                            currentVideoId
                        )
                    }
                    // On completion the stored progress is fixed at 100, whatever percentage was
                    // last reported.
                    AppDatabase.getInstance()
                        .getOfflineDownloadDao().updateDownloadProgress(currentVideoId, 100, DatabaseHelper.getRefreshToken())

                    startNextDownload()
                }
                Download.STATE_FAILED -> {
                    val download_details = OfflineDownloadDbHelper.getDownloadById(currentVideoId);

                    if (notificationHelper != null) {
                        val contentIntent =
                            createContentIntent(currentVideoId)
                        notificationHelper.notificationCount = -1
                        notification = notificationHelper.setProgress(
                            contentIntent,
                            download_details?.thumbnailUrl,
                            context.getString(R.string.download_failed),
                            0,
                            0,
                            indeterminate = false,
                            hide_percentage = false,
                            hide_notification_on_finish = true,
                            currentVideoId
                        )
                    }
                    // A failed row is deleted before the next pending download is started.
                    OfflineDownloadDbHelper.deleteDownload(currentVideoId)

                    startNextDownload()
                }
                Download.STATE_REMOVING ->{
                    Logger.logInfo("status::" + keepDownloadRecord)
                    // A kept record is broadcast and stored with status 0; otherwise the row is
                    // deleted and the removing state is reported.
                    if (keepDownloadRecord) {
                        BroadCastHelper.sendDownloadingStatus(
                            0,
                            currentVideoId
                        )
                        OfflineDownloadDbHelper.updateStatus(0, currentVideoId)
                    } else {
                        OfflineDownloadDbHelper.deleteDownload(currentVideoId)
                        BroadCastHelper.sendDownloadingStatus(
                            downloadingState,
                            currentVideoId
                        )
                        OfflineDownloadDbHelper.updateStatus(downloadingState, currentVideoId)
                    }
                    // A removal also moves the queue on to the next pending row.
                    startNextDownload()
                }
            }
            // Skips the foreground service's id, so a terminal notification never replaces the
            // ongoing one. Starting from 999, the ids handed out are 999, then 1001.
            if (nextNotificationId == FOREGROUND_NOTIFICATION_ID) nextNotificationId++
            val notificationId = nextNotificationId++
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notification != null) {
                notificationManager.notify(notificationId, notification)
            } else {
                notificationManager.cancel(notificationId)
            }
        }


        /**
         * Starts only the first pending row; the one after it follows when this one reaches a
         * terminal state and the listener runs again.
         */
        private fun startNextDownload() {
            val list = OfflineDownloadDbHelper.getPendingDownloads()
            if (!list.isNullOrEmpty())
                OfflineDownloadHelper.startDownload(
                    AppHelper.getAppController(), list[0].videoId
                )
        }
    }
}

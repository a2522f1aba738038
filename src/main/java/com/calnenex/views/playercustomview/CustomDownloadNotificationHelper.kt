package com.calnenex.views.playercustomview

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.calnenex.R
import com.calnenex.casting.manager.NotificationActionController

/**
 * Builds the offline-download notifications: one progress notification while downloads run and a
 * finished one (complete or failed) at the end. notificationCount is kept by the download service,
 * which counts the progress rebuilds and sets it to -1 on a terminal state.
 */
class CustomDownloadNotificationHelper(context: Context) {

    private val context: Context = context.applicationContext
    var notificationCount: Int = 0

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        this.context.getString(R.string.my_downloads),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }
    }

    /**
     * maxProgress 0 shows no bar. hide_percentage leaves the percentage out of the sub text, and
     * hide_notification_on_finish makes the notification dismissable and cancelled on tap.
     */
    fun setProgress(
        contentIntent: PendingIntent?,
        title: String?,
        message: String?,
        maxProgress: Int,
        currentProgress: Int,
        indeterminate: Boolean,
        hide_percentage: Boolean,
        hide_notification_on_finish: Boolean,
        videoId: String?
    ): Notification {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(
                if (hide_notification_on_finish) android.R.drawable.stat_sys_download_done
                else android.R.drawable.stat_sys_download
            )
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(!hide_notification_on_finish)
            .setAutoCancel(hide_notification_on_finish)
            .setShowWhen(hide_notification_on_finish)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .addExtras(Bundle().apply { putString("VIDEO_ID", videoId) })
        // A running download carries a cancel action, handled by NotificationActionController
        // ("download" = 1 removes the download of VIDEO_ID).
        if (!hide_notification_on_finish && videoId != null) {
            val cancelIntent = Intent(context, NotificationActionController::class.java)
                .putExtra("download", "1")
                .putExtra("VIDEO_ID", videoId)
            val cancelPendingIntent = PendingIntent.getBroadcast(
                context, videoId.hashCode(), cancelIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.addAction(0, context.getString(R.string.main_cancel), cancelPendingIntent)
        }
        if (maxProgress > 0) {
            builder.setProgress(maxProgress, currentProgress, indeterminate)
            if (!hide_percentage && !indeterminate) {
                builder.setSubText("$currentProgress%")
            }
        }
        return builder.build()
    }

    companion object {
        const val CHANNEL_ID = "offline_download_channel"
    }
}

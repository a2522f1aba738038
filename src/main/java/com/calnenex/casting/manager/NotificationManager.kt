/*
 * Runs a foreground service that shows the casting notification and keeps it current. onCreate
 * builds collapsed and expanded RemoteViews, wires their buttons to NotificationActionController
 * broadcasts, and starts the foreground notification under id -111. It then stores the views,
 * builder and NotificationManagerCompat in CastingHelper. The public update methods edit those
 * shared views in place and rebuild the notification under the same id, so the one shown is
 * replaced rather than duplicated. Each repost is attempted only below API 33 or when
 * POST_NOTIFICATIONS is granted, and exceptions are logged instead of thrown.
 */
package com.calnenex.casting.manager

import android.app.NotificationChannel
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnenex.R
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.helper.AppHelper
import com.calnenex.home.view.DashboardActivity

class NotificationManager : Service() {

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?) = null

    override fun onCreate() {
        super.onCreate()
        // The notification is built in onCreate, so it exists before any update method can be
        // called.
        initializeNotification()
    }

    /**
     * Builds the casting notification and starts the service in the foreground
     */

    private fun initializeNotification() {
        // The collapsed layout gets the play/pause, stop and close buttons, while rewind and
        // forward are wired only on the expanded layout.
        val smallScreenRemoteView =
            RemoteViews(AppHelper.getAppController().packageName, R.layout.layout_collapsed_notification_small)
        val bigScreenRemoteView =
            RemoteViews(AppHelper.getAppController().packageName, R.layout.layout_expanded_notification_big)

        // CLEAR_TOP with SINGLE_TOP reuses an existing DashboardActivity in the task instead of
        // stacking a new copy when the notification is tapped.
        val notificationIntent = Intent(AppHelper.getAppController(), DashboardActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // The click intents must be attached before the first build() at startForeground, or the
        // first posted notification would have no working buttons.
        initiateActionPendingIntentController(bigScreenRemoteView, smallScreenRemoteView)

        // FLAG_IMMUTABLE gives the required mutability flag for API 31 and above, and the system
        // cannot fill in this intent.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            AppHelper.getAppController(), 1, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // The app name serves as both the channel id and its visible name.
        val channelId: String = AppHelper.getAppController().getString(R.string.app_name)

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(
                AppHelper.getAppController(),
                channelId
            )
        val notificationManager = NotificationManagerCompat.from(AppHelper.getAppController())

        // Channels exist only from Android O. On older versions the builder's priority controls
        // how the notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, channelId,
                android.app.NotificationManager.IMPORTANCE_MIN
            )
            // Creating a channel that already exists does not reset its importance, so a rerun of
            // onCreate keeps any user changes.
            channel.let(notificationManager::createNotificationChannel)
            notificationBuilder.setChannelId(channelId)
        }

        notificationBuilder.setSmallIcon(R.drawable.tv_icon)
        // An ongoing notification cannot be swiped away while casting.
        notificationBuilder.setOngoing(true)
        // With this style the system draws its own header and frame around the custom views.
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setCustomBigContentView(bigScreenRemoteView)
        notificationBuilder.setCustomContentView(smallScreenRemoteView)
        // Later notify calls with id -111 update the content silently instead of alerting each
        // time.
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setColor(
            ContextCompat.getColor(
                AppHelper.getAppController(),
                R.color.material_theme_white
            )
        )
        notificationBuilder.setContentIntent(pendingIntent) // Open DashboardActivity on notification click

        // Setting Notification Priority
        notificationBuilder.setPriority(2)
        // Every later notify in this class uses -111, so it replaces this foreground notification
        // rather than adding a second one.
        startForeground(-111, notificationBuilder.build())
        // This must run before updateDeviceConnectedStatus below and before any outside update
        // call, because those methods read the views and builder back from CastingHelper.
        with(CastingHelper) {
            setSmallScreenRemoveView(smallScreenRemoteView)
            setBigScreenRemoveView(bigScreenRemoteView)
            this.setNotificationBuilder(notificationBuilder)
            this.setNotificationManager(notificationManager)
        }


        // The first visible state is the "connected" header with playback controls hidden.
        updateDeviceConnectedStatus()
    }

    /**
     * Binds the notification buttons to the actions handled by [NotificationActionController]
     */
    private fun initiateActionPendingIntentController(
        bigScreenRemoteView: RemoteViews,
        smallScreenRemoteView: RemoteViews
    ) {
        // Each broadcast gets its own request code (5, 2, 3, 4). PendingIntent matching ignores
        // extras, so a shared code would make every button deliver the same action.
        val disconnectIntent =
            Intent(AppHelper.getAppController(), NotificationActionController::class.java).apply {
                putExtra("action", "5")
            }
        val disconnectPendingIntent = PendingIntent.getBroadcast(
            AppHelper.getAppController(), 5, disconnectIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val playPauseIntent =
            Intent(AppHelper.getAppController(), NotificationActionController::class.java).apply {
                putExtra("action", "1")
            }
        val playPausePendingIntent = PendingIntent.getBroadcast(
            AppHelper.getAppController(), 2, playPauseIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val rewindIntent =
            Intent(AppHelper.getAppController(), NotificationActionController::class.java).apply {
                putExtra("action", "3")
            }
        val rewindPendingIntent = PendingIntent.getBroadcast(
            AppHelper.getAppController(), 3, rewindIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val forwardIntent =
            Intent(AppHelper.getAppController(), NotificationActionController::class.java).apply {
                putExtra("action", "4")
            }
        val forwardPendingIntent = PendingIntent.getBroadcast(
            AppHelper.getAppController(), 4, forwardIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Both the stop and close icons send the disconnect action "5".
        bigScreenRemoteView.setOnClickPendingIntent(R.id.stop_icon, disconnectPendingIntent)
        smallScreenRemoteView.setOnClickPendingIntent(
            R.id.stop_icon,
            disconnectPendingIntent
        )

        bigScreenRemoteView.setOnClickPendingIntent(R.id.close_icon, disconnectPendingIntent)
        smallScreenRemoteView.setOnClickPendingIntent(R.id.close_icon, disconnectPendingIntent)


        bigScreenRemoteView.setOnClickPendingIntent(
            R.id.play_pause_icon,
            playPausePendingIntent
        )
        smallScreenRemoteView.setOnClickPendingIntent(
            R.id.play_pause_icon,
            playPausePendingIntent
        )

        bigScreenRemoteView.setOnClickPendingIntent(R.id.rewind, rewindPendingIntent)
        bigScreenRemoteView.setOnClickPendingIntent(R.id.forward, forwardPendingIntent)
    }

    /**====================================================================================
     *                                  public_methods
     * ===================================================================================**/
    /**
     * Updated device connected status on notification bar
     */

    fun updateDeviceConnectedStatus() {
        // This is the connected-but-idle layout: controls and progress are hidden and the head
        // section is shown, the reverse of updateMetaDataDetails.
        with(CastingHelper) {
            this.bigScreenRemoteView.setViewVisibility(
                R.id.button_control_layout, View.GONE
            )
            this.smallScreenRemoteView.setViewVisibility(
                R.id.button_control_layout, View.GONE
            )
            this.bigScreenRemoteView.setViewVisibility(
                R.id.mini_progress_bar, View.GONE
            )
            this.bigScreenRemoteView.setViewVisibility(R.id.layout_head, View.VISIBLE)
            this.smallScreenRemoteView.setViewVisibility(R.id.layout_head, View.VISIBLE)
        }

        updateDeviceName()
        // Any failure while reposting is logged so that it cannot crash the service.
        try {

            // The update is posted only when POST_NOTIFICATIONS is granted or not required. Otherwise the
            // notification already on screen keeps its previous content.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                with(CastingHelper) {
                    // The builder still holds the RemoteViews edited above, so build() picks up
                    // the new visibility and device name.
                    notificationManager.notify(-111, notificationBuilder.build())
                }
            }

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * update the meta data info such title, description and thumb image
     * also update the meta data notification ui
     *
     */

    fun updateMetaDataDetails() {
        // The !! throws if no media metadata is available, so this must only be called while
        // something is loaded on the receiver.
        val mediaInfo = AppHelper.getCastingService().getPlayingMediaMetaData()!!
        updateDeviceName()
        // This switches to the playback layout: controls and progress are shown and the connected
        // header is hidden.
        with(CastingHelper) {
            this.bigScreenRemoteView.setViewVisibility(
                R.id.button_control_layout,
                View.VISIBLE
            )
            this.bigScreenRemoteView.setViewVisibility(
                R.id.mini_progress_bar,
                View.VISIBLE
            )
            this.smallScreenRemoteView.setViewVisibility(
                R.id.button_control_layout,
                View.VISIBLE
            )

            this.bigScreenRemoteView.setViewVisibility(
                R.id.layout_head,
                View.GONE
            )
            this.smallScreenRemoteView.setViewVisibility(
                R.id.layout_head,
                View.GONE
            )

            this.smallScreenRemoteView.setTextViewText(R.id.title, mediaInfo.videoTitle)
            this.bigScreenRemoteView.setTextViewText(R.id.title, mediaInfo.videoTitle)
            this.bigScreenRemoteView.setTextViewText(R.id.sub_heading, mediaInfo.videoDescription)
            this.smallScreenRemoteView.setTextViewText(R.id.sub_heading, mediaInfo.videoDescription)

            // The thumbnail loads asynchronously, so the notify below posts the text first and
            // onResourceReady reposts once the image arrives.
            updateThumbImage(mediaInfo.videoThumbImage)
            this.onCastGetPlayBackState()
            try {
                // Unlike the other update methods, this check sits inside the with block, so the
                // context must be written as this@NotificationManager.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                        this@NotificationManager,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    notificationManager.notify(-111, notificationBuilder.build())
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

    }

    /**
     * Update the play back status on notification service
     *
     * @param state 1: paused, 2: playing, 3: buffering
     */

    fun updatePlayBackState(state: Int) {
        // Paused shows a play icon and playing shows a pause icon, so the button shows the next
        // action. Buffering swaps in the disabled drawables.
        when (state) {
            1 -> {
                Logger.i("NOTIFICATION___PAUSED")
                with(CastingHelper) {
                    this.smallScreenRemoteView.setImageViewResource(
                        R.id.play_pause_icon,
                        R.drawable.video_play_icon_white
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.play_pause_icon,
                        R.drawable.video_play_icon_white
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.rewind,
                        R.drawable.forward_icon_enable
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.forward,
                        R.drawable.rewind_icon_enable
                    )
                }
            }
            2 -> {
                Logger.i("NOTIFICATION___PLAYING")
                with(CastingHelper) {
                    this.smallScreenRemoteView.setImageViewResource(
                        R.id.play_pause_icon,
                        R.drawable.video_pause_icon_white
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.play_pause_icon,
                        R.drawable.video_pause_icon_white
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.rewind,
                        R.drawable.forward_icon_enable
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.forward,
                        R.drawable.rewind_icon_enable
                    )
                }
            }
            3 -> {
                Logger.i("NOTIFICATION___BUFFERING")
                with(CastingHelper) {
                    this.smallScreenRemoteView.setImageViewResource(
                        R.id.play_pause_icon,
                        R.drawable.play_icon_disable
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.play_pause_icon,
                        R.drawable.play_icon_disable
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.rewind,
                        R.drawable.forward_icon_disable
                    )
                    this.bigScreenRemoteView.setImageViewResource(
                        R.id.forward,
                        R.drawable.rewind_icon_disable
                    )
                }
            }
            else -> {
            }
        }

        // This repost runs for every state, including unknown ones that changed no icons.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                with(CastingHelper) {
                    notificationManager.notify(-111, notificationBuilder.build())
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Update the thumb Image of current video Url by using Glide library
     */

    private fun updateThumbImage(imageUrl: String) {
        val appController: AppController = AppHelper.getAppController()

        // The application context ties the load to the app rather than to any screen.
        // RoundedCorners(16) rounds the corners with a 16-pixel radius.
        val itemRequestBuilder = Glide.with(appController)
            .asBitmap()
            .load(imageUrl)
            .transform(
                RoundedCorners(16)
            )
        // A CustomTarget is used because a RemoteViews image cannot be loaded into directly. The
        // bitmap is copied into the views through setImageViewBitmap.
        itemRequestBuilder.into(object :
            CustomTarget<Bitmap?>() {
            // The bitmap already passed to the RemoteViews is left in place when Glide clears the
            // load.
            override fun onLoadCleared(placeholder: Drawable?) {}

            // No notify is made here, so the hidden thumbnail appears only on the next repost from
            // another method.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                with(CastingHelper) {
                    this.smallScreenRemoteView.setViewVisibility(
                        R.id.thumb_image,
                        View.GONE
                    )
                    this.bigScreenRemoteView.setViewVisibility(
                        R.id.thumb_image,
                        View.GONE
                    )
                }
            }

            // The views are made visible before the bitmap is set and the notification is rebuilt,
            // so the image appears in the same update.
            override fun onResourceReady(
                bitmap: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                with(CastingHelper) {
                    this.smallScreenRemoteView.setViewVisibility(
                        R.id.thumb_image,
                        View.VISIBLE
                    )
                    this.bigScreenRemoteView.setViewVisibility(
                        R.id.thumb_image,
                        View.VISIBLE
                    )
                    this.smallScreenRemoteView.setImageViewBitmap(
                        R.id.thumb_image,
                        bitmap
                    )

                    this.bigScreenRemoteView.setImageViewBitmap(
                        R.id.thumb_image,
                        bitmap
                    )

                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                                this@NotificationManager,
                                android.Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            with(CastingHelper) {
                                notificationManager.notify(-111, notificationBuilder.build())
                            }
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
        })
    }

    /**
     * Update the device name based on connected receiver
     *
     */

    private fun updateDeviceName() {
        // Both views get the same "Connected to" text built from CastingHelper's current device
        // name.
        with(CastingHelper) {
            this.smallScreenRemoteView.setTextViewText(
                R.id.cast_to, "Connected to ${this.connectedDeviceName}"
            )
            this.bigScreenRemoteView.setTextViewText(
                R.id.cast_to, "Connected to ${this.connectedDeviceName}"
            )
        }

    }

    /**
     * With START_STICKY, the system recreates a killed service, which runs onCreate again and
     * rebuilds the notification from its initial connected state.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY
}

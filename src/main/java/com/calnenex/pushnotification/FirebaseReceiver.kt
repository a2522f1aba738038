/*
 * Receives push traffic from Firebase Cloud Messaging. New tokens are forwarded to the backend,
 * and each data message becomes a system notification that opens SplashScreenActivity.
 * AppHelper.firebaseToken is the shared state that decides whether a token is registered or
 * updated. For a message, the flow is: the channel is created, an intent is filled from the data
 * map, then the notification is posted. If an image url is present, it is posted only after Glide
 * has finished loading the picture. The app_name string serves as the channel id both where the
 * channel is made and in showNotification, so the two must stay the same.
 */
package com.calnenex.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.connectsdk.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calnenex.app.Logger
import com.calnenex.helper.AppHelper
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.FirebaseTokenProperties
import com.calnenex.splash.SplashScreenActivity
import kotlin.random.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirebaseReceiver : FirebaseMessagingService() {

    companion object{
        const val defaultValue = 0

        /** Hands an FCM token to the backend: the first one is registered, a later one updates it. */
        fun sendToken(token: String) {
            val service = AppHelper.getAppController().getRetrofitBuilder().createService()
            // The token is stored before the request completes. A failed registration still sends
            // the next token through updateDeviceToken.
            val call = if (AppHelper.firebaseToken == null) service.registerDeviceToken(FirebaseTokenProperties(token, "android"))
                else service.updateDeviceToken(token)
            AppHelper.firebaseToken = token
            call.enqueue(object : Callback<BaseResponse> {
                // HTTP error statuses also arrive in onResponse and are ignored. Only failures
                // reported to onFailure are logged.
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {}
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) = Logger.logInfo("device token: $t")
            })
        }
    }

    /**
     * FCM calls this when a token is generated or rotated.
     */
    override fun onNewToken(token: String) = sendToken(token)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logInfo("message_received::")
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // R here is com.connectsdk.R, so app_name is read through that library's R class.
        val appName = getString(R.string.app_name)
        val data = remoteMessage.data
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android O and later, posting requires a channel. Creating one with an existing id
            // only updates its name and description, so repeating this per message is harmless.
            val channel =
                NotificationChannel(appName, data["title"], NotificationManager.IMPORTANCE_HIGH)
            channel.description = data["body"]
            notificationManager.createNotificationChannel(channel)
        }
        // Include the notification data in the Intent
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.putExtra("IS_NOTIFICATION", true)
        // A key missing from the data map puts a null extra.
        intent.putExtra("NOTIFICATION_TYPE", data["type"])
        intent.putExtra("VIDEO_SLUG", data["video_code"])
        intent.putExtra("CHANNEL_SLUG", data["channel_code"])
        intent.putExtra("SUBSCRIPTION_ID", data["subscription_id"])
        // With both flags, an existing SplashScreenActivity gets the intent through onNewIntent,
        // and activities above it are cleared.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        var flags: Int
        val requestCode: Int
        flags = PendingIntent.FLAG_UPDATE_CURRENT

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // On S and later the flags become FLAG_IMMUTABLE alone, replacing FLAG_UPDATE_CURRENT,
            // because S requires a mutability flag.
            flags = PendingIntent.FLAG_IMMUTABLE
            // A random request code makes each PendingIntent distinct, so extras from one
            // notification are not overwritten by a later one.
            requestCode = Random.nextInt()
        } else {
            requestCode = Random.nextInt()
        }

        // Now set the intent on the PendingIntent. Launch it like we normally would for an Activity
        val pendingIntent =
            PendingIntent.getActivity(this, requestCode, intent, flags)

        val imageUrl = data["image"]
        val title = data["title"]
        val body = data["body"]
        // With an image, load it first and show a big picture notification
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                val builder =
                    Glide.with(this)
                        .asBitmap()
                        .load(imageUrl)
                // The load is asynchronous. onMessageReceived returns before the notification is
                // posted, and the notification appears once a callback fires.
                builder.into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // A bitmap is present here, so true selects the big picture style.
                        showNotification(
                            title,
                            body,
                            resource,
                            pendingIntent,
                            notificationManager,
                            true
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                    // A broken image url still yields a text-only notification.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        showNotification(title, body, null, pendingIntent, notificationManager, false)
                    }
                })
            } catch (e: Exception) {
                e.message
                showNotification(title, body, null, pendingIntent, notificationManager, false)
            }
        } else {
            showNotification(title, body, null, pendingIntent, notificationManager, false)
        }
    }

    /**
     * Builds and posts a single notification on the app_name channel. The bitmap is used only when
     * isBigText is true, and callers pass true only together with a loaded bitmap.
     */
    fun showNotification(
        title: String?,
        body: String?,
        bitmap: Bitmap?,
        pendingIntent: PendingIntent,
        notificationManager: NotificationManager,
        isBigText: Boolean
    ) {
        try {
            val appName = getString(R.string.app_name)
            val builder = NotificationCompat.Builder(this, appName)
            // small icon resource
            builder.setSmallIcon(2131755011)
            builder.setContentTitle(title)
            builder.setContentText(body)
            if (isBigText) {
                val style = NotificationCompat.BigPictureStyle()
                style.bigPicture(bitmap)
                builder.setStyle(style)
            }
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)
            builder.setChannelId(getString(R.string.app_name))
            // PRIORITY_MAX applies below Android O. From O on, the channel's IMPORTANCE_HIGH
            // governs.
            builder.priority = NotificationCompat.PRIORITY_MAX
            // A random id means each message adds a new notification instead of replacing the
            // previous one.
            notificationManager.notify(Random.nextInt(), builder.build())
        }catch (e: Exception){
            // Any build or post error is logged and that notification is dropped.
            Logger.logException(e)
        }
    }
}

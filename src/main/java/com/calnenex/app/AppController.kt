package com.calnenex.app

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.calnenex.casting.manager.CastingService
import com.calnenex.casting.manager.NotificationManager
import com.calnenex.casting.utils.CastingHelper
import com.calnenex.helper.AppHelper
import com.calnenex.helper.Utils
import com.calnenex.server.RestClient
import com.calnenex.socket.DeviceRestrictionSocket
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class AppController : Hilt_AppController() {

    companion object {

        /**
         * Set only in onCreate, so calling getInstance before the application is created throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: AppController
            private set

        lateinit var retrofitBuilder: RestClient.Builder

        var sessionToken: String = ""

        lateinit var castService: CastingService

        @get:JvmName("notificationManagerValue")
        lateinit var notificationManager: NotificationManager

        val dataMap = LinkedHashMap<String, Any>()

        // Video id → video code of each open video page, oldest first; both names are this map.
        val currentSlug get() = dataMap
        val registry get() = dataMap

        @JvmStatic
        fun getInstance(): AppController {
            return instance
        }

        @JvmStatic
        fun getNotificationManager() = notificationManager

    }

    private lateinit var mixpanel: MixpanelAPI

    lateinit var analytics: FirebaseAnalytics

    val mixpanelApi: MixpanelAPI get() = mixpanel

    // Instance views of the shared client kept in the companion.
    val retrofitBuilder: RestClient.Builder @JvmName("retrofitBuilderValue") get() = AppController.retrofitBuilder

    fun getRetrofitBuilder() = AppController.retrofitBuilder

    fun getAppInstance() = AppController.retrofitBuilder

    fun getCalneNexServices() = AppController.retrofitBuilder.calneNexServices

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // FacebookInitProvider starts the SDK on a device; where no provider runs it starts here
        // (on a device this returns at once).
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        // Assigned before the SDK, socket and service setup below, so code they run can already
        // call getInstance.
        instance = this
        AppController.retrofitBuilder = AppHelper.createRestClientBuilder()
        castService = CastingService()
        notificationManager = NotificationManager()

        //connect socket connection.
        DeviceRestrictionSocket.connect()
        // FirebaseInitProvider starts the default app on a device; where no provider runs it starts
        // here (on a device this returns the app already started).
        com.google.firebase.FirebaseApp.initializeApp(this)
        analytics = FirebaseAnalytics.getInstance(this)

        // A failure to start the cast service is only logged, so app startup still continues.
        try {
            if (!CastingHelper.isCastConnectionEnabled) {
                // Starts a CastingService only when the cast connection is not enabled.
                startService(Intent(this, castService::class.java))
            }

        } catch (e: Exception) {
            Logger.logException(e)
        }

        mixpanel = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN", true)
        Utils.getGeoRestrictionAccessKey()
    }


}

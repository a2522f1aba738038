/*
 * Gives the app one static entry point to the casting service. Every member fetches
 * AppHelper.getCastingService() on each call and forwards to it, so this object stores nothing
 * itself. Kotlin properties sit beside getX and setX functions of the same meaning, and @JvmName
 * keeps their JVM accessors from clashing with those functions. Members using !! turn a null from
 * the service into a NullPointerException at the call site.
 */
package com.calnenex.casting.utils

import android.widget.AdapterView
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.connectsdk.service.capability.MediaControl
import com.calnenex.helper.AppHelper

object CastingHelper {

    /**
     * This overload also forwards startPosition, which the three-argument form below omits.
     */
    fun initiateCastPlayerMetadata(
        channelSlug: String?,
        videoSlug: String?,
        startPosition: Long?,
        isPromoVideo: Boolean
    ) {
        AppHelper.getCastingService().initiateCastPlayerMetadata(channelSlug, videoSlug, startPosition, isPromoVideo)
    }

    fun initiateCastPlayerMetadata(channelSlug: String?, videoSlug: String?, isPromoVideo: Boolean) {
        AppHelper.getCastingService().initiateCastPlayerMetadata(channelSlug, videoSlug, isPromoVideo)
    }

    fun getPlayingMediaMetaData(): CastingMediaMetaData.Builder {
        // Throws NullPointerException when the service returns null for the builder.
        return AppHelper.getCastingService().getPlayingMediaMetaData()!!
    }

    val playingMediaMetaData: CastingMediaMetaData.Builder @JvmName("playingMediaMetaData") get() = getPlayingMediaMetaData()

    fun onCastGetPlayBackState() {
        AppHelper.getCastingService().getPlayBackState()
    }

    fun onCastPause() {
         AppHelper.getCastingService().onCastDevicePause()
    }

    fun onCastPlay() {
        AppHelper.getCastingService().onCastDevicePlay()
    }

    fun onCastDisconnect() {
        AppHelper.getCastingService().onCastDisconnect()
    }

    fun onCastSeekForward() {
        AppHelper.getCastingService().onCastSeekForward()
    }

    fun onCastSeekBackward() {
        AppHelper.getCastingService().onCastSeekBackward()
    }

    fun onCastSeekTo(position: Long) {
        AppHelper.getCastingService().onCastSeekTo(position)
    }

    fun playingState(): Int { return AppHelper.getCastingService().isPlaying() }

    val mediaController: MediaControl @JvmName("mediaController") get() { return AppHelper.getCastingService().getMediaController()!! }

    fun getMediaController(): MediaControl = mediaController

    fun refreshConnection() { AppHelper.getCastingService().onConnectDevice() }

    /**
     * Converts the service's status with toInt(); BottomSheetCasting checks the result for 1 and
     * 2.
     */
    fun getConnectionStatus(): Int { return AppHelper.getCastingService().getConnectionStatus().toInt() }

    val deviceClickListener: AdapterView.OnItemClickListener get() { return AppHelper.getCastingService().getDeviceClickListener() }

    val connectedDeviceName: String @JvmName("connectedDeviceName") get() { return AppHelper.getCastingService().getConnectedDeviceName() }

    fun getConnectedDeviceName(): String = connectedDeviceName

    /**
     * Reading goes through !!, so it throws NullPointerException if the service returns null. The
     * setter is renamed on the JVM because setNotificationManager below already has that
     * signature.
     */
    var notificationManager: NotificationManagerCompat
        get() { return AppHelper.getCastingService().getNotificationManager()!! }
        @JvmName("notificationManager") set(value) { AppHelper.getCastingService().setNotificationManager(value) }

    /**
     * Assigns the property, which runs the renamed setter above and stores the value in the
     * service; it does not call itself.
     */
    fun setNotificationManager(notificationManager: NotificationManagerCompat) { this.notificationManager = notificationManager }

    var notificationBuilder: NotificationCompat.Builder
        get() { return AppHelper.getCastingService().getNotificationBuilder()!! }
        @JvmName("notificationBuilder") set(value) { AppHelper.getCastingService().setNotificationBuilder(value) }

    fun setNotificationBuilder(notificationBuilder: NotificationCompat.Builder) { this.notificationBuilder = notificationBuilder }

    /**
     * Stores the small-layout RemoteViews in the service. getSmallScreenRemoteView and
     * smallScreenRemoteView read it back and throw NullPointerException if the service returns
     * null.
     */
    fun setSmallScreenRemoveView(smallScreenRemoveView: RemoteViews) { AppHelper.getCastingService().setSmallScreenRemoveView(smallScreenRemoveView) }

    fun getSmallScreenRemoteView(): RemoteViews { return AppHelper.getCastingService().getSmallScreenRemoteView()!! }

    val smallScreenRemoteView: RemoteViews @JvmName("smallScreenRemoteView") get() = getSmallScreenRemoteView()

    fun setBigScreenRemoveView(bigScreenRemoveView:RemoteViews) { AppHelper.getCastingService().setBigScreenRemoveView(bigScreenRemoveView) }

    fun getBigScreenRemoteView(): RemoteViews { return AppHelper.getCastingService().getBigScreenRemoteView()!! }

    val bigScreenRemoteView: RemoteViews @JvmName("bigScreenRemoteView") get() = getBigScreenRemoteView()

    /**
     * The JVM name castConnectionEnabled avoids a clash with the isCastConnectionEnabled()
     * function below, which returns the same service value.
     */
    val isCastConnectionEnabled: Boolean @JvmName("castConnectionEnabled") get() { return AppHelper.getCastingService().isDeviceConnected() }

    fun isCastConnectionEnabled(): Boolean = isCastConnectionEnabled

    fun isMediaMetaDataAvailable(): Boolean { return AppHelper.getCastingService().isMediaMetaDataAvailable() }
}

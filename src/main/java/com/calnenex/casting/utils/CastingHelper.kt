package com.calnenex.casting.utils

import android.widget.AdapterView
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.connectsdk.service.capability.MediaControl
import com.calnenex.helper.AppHelper

/**
 * Holds no state. Every member looks up AppHelper.getCastingService() on each call and forwards to
 * it.
 */
object CastingHelper {

    /**
     * This overload also forwards imageUrl, which the three-argument form below omits.
     */
    fun initiateCastPlayerMetadata(
        title: String?,
        subtitles: String?,
        imageUrl: Long?,
        isEnable: Boolean
    ) {
        AppHelper.getCastingService().initiateCastPlayerMetadata(title, subtitles, imageUrl, isEnable)
    }

    fun initiateCastPlayerMetadata(title: String?, subtitles: String?, isEnable: Boolean) {
        AppHelper.getCastingService().initiateCastPlayerMetadata(title, subtitles, isEnable)
    }

    fun getPlayingMediaMetaData(): CastingMediaMetaData.Builder {
        return AppHelper.getCastingService().getPlayingMediaMetaData()
    }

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

    /**
     * Returns the service's Int playing state, not a Boolean.
     */
    fun playingState(): Int { return AppHelper.getCastingService().isPlaying() }

    val mediaController: MediaControl get() { return AppHelper.getCastingService().getMediaController() }

    fun refreshConnection() { AppHelper.getCastingService().onConnectDevice() }

    /**
     * The service status is narrowed with toInt(). BottomSheetCasting reads 1 as connecting and 2
     * as connected.
     */
    fun getConnectionStatus(): Int { return AppHelper.getCastingService().getConnectionStatus().toInt() }

    val deviceClickListener: AdapterView.OnItemClickListener get() { return AppHelper.getCastingService().getDeviceClickListener() }

    val connectedDeviceName: String get() { return AppHelper.getCastingService().getConnectedDeviceName() }

    /**
     * Setting replaces the instance held by the service, so every later caller through this object
     * gets the new value.
     */
    var notificationManager: NotificationManagerCompat
        get() { return AppHelper.getCastingService().getNotificationManager() }
        set(value) { AppHelper.getCastingService().setNotificationManager(value) }

    var notificationBuilder: NotificationCompat.Builder
        get() { return AppHelper.getCastingService().getNotificationBuilder() }
        set(value) { AppHelper.getCastingService().setNotificationBuilder(value) }

    fun setSmallScreenRemoveView(smallScreenRemoveView: RemoteViews) { AppHelper.getCastingService().setSmallScreenRemoveView(smallScreenRemoveView) }

    fun getSmallScreenRemoteView(): RemoteViews { return AppHelper.getCastingService().getSmallScreenRemoteView() }

    fun setBigScreenRemoveView(bigScreenRemoveView:RemoteViews) { AppHelper.getCastingService().setBigScreenRemoveView(bigScreenRemoveView) }

    fun getBigScreenRemoteView(): RemoteViews { return AppHelper.getCastingService().getBigScreenRemoteView() }

    val isCastConnectionEnabled: Boolean get() { return AppHelper.getCastingService().isDeviceConnected() }

    fun isMediaMetaDataAvailable(): Boolean { return AppHelper.getCastingService().isMediaMetaDataAvailable() }
}

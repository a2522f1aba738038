/*
 * Runs as a sticky Android service that discovers Cast, Roku, DLNA and Fire TV receivers with
 * ConnectSDK, connects to the one picked from a list, fetches an item's details from the server
 * and plays it on that receiver. initiateCastPlayerMetadata enqueues a request whose success
 * handler builds a CastingMediaMetaData.Builder and passes it to onMediaDataUpdated, which
 * launches the media, seeks and subscribes to play state. updatePlayBackState maps each state to
 * the integer playingState, drives broadcasts and the notification, and schedules delayed finish,
 * idle and error handlers. A Timer counts seconds while playing, and watched positions are
 * reported when the item changes, finishes or the device disconnects.
 */
package com.calnenex.casting.manager

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.CastService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.FireTVService
import com.connectsdk.service.RokuService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.calnenex.app.AppController
import com.calnenex.app.Logger
import com.calnenex.casting.utils.CastingBroadcastHelper
import com.calnenex.casting.utils.CastingMediaMetaData
import com.calnenex.helper.AppHelper
import com.calnenex.helper.BroadCastHelper
import com.calnenex.helper.TimerUtil
import com.calnenex.server.pogo.BaseResponse
import com.calnenex.server.properties.PlayerWatchedDurationProperties
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class CastingService : Service(), DiscoveryManagerListener {
    /**
     * The notification builder, manager and both remote views are only stored here for other
     * classes through the getters and setters below; nothing in this class builds or reads them.
     */
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManagerCompat? = null
    private var smallScreenRemoteView: RemoteViews? = null
    private var bigScreenRemoteView: RemoteViews? = null
    /**
     * Describes the item being cast. It is null until the first fetch or disconnect, and after
     * updateEmptyMetaData it is an all-empty builder, so check isMediaMetaDataAvailable to tell a
     * real item from that.
     */
    private var mediaMetaData: CastingMediaMetaData.Builder? = null
    /**
     * Device chosen from the list; replaced on each selection and by every listener callback, and
     * kept rather than cleared after a disconnect or a failed connection.
     */
    private var mDevice: ConnectableDevice? = null
    /**
     * Set only when a launch succeeds and never cleared here; the play, seek and disconnect
     * methods reach the running media through it.
     */
    private var mMediaControl: MediaControl? = null
    /**
     * Session of the last successful launch; closed before the next launch on non-"Chromecast"
     * services and when onCastDisconnect closes the media.
     */
    private var mLaunchSession: LaunchSession? = null
    private var mDiscoveryManager: DiscoveryManager? = null
    /**
     * Kept so the same listener object can be removed from the old device before a new one is
     * picked, and again in onDestroy.
     */
    private var deviceListener: ConnectableDeviceListener? = null
    private var isDeviceConnected = false
    private var isMediaMetaDataAvailable = false
    /**
     * Broadcast code: -1 before any selection, 1 while connecting, 2 ready, 0 disconnected, 3
     * failed. Discovery events broadcast 4 without storing it here.
     */
    private var connectionStatus = -1
    /**
     * Code for the receiver's play state: -1 before playback or after disconnect, 2 playing, 1
     * paused, 3 buffering or unknown, 0 finished, 9 idle, 8 launch error. The delayed handlers
     * compare it again after their wait, so any later state cancels their work.
     */
    private var playingState = -1
    /**
     * Time of the last accepted updateWatchedDuration call; calls within 500 ms of it are dropped.
     */
    private var mLastClickTime: Long = 0
    /**
     * Null when no counting timer exists; the Playing branch of updatePlayBackState creates one
     * only while this is null.
     */
    private var durationTimer: Timer? = null
    /**
     * Seconds spent in state 2 for the current item: incremented on the Timer thread, reset to
     * zero by onMediaDataUpdated, and sent to the server as played time. Both writes hold the lock
     * on this service.
     */
    @Volatile
    private var playingDuration = 0

    /**
     * Click handler for a device list: detaches from and disconnects the previous device, then
     * connects the clicked one. The adapter item must be a ConnectableDevice or the cast throws.
     * connectionStatus is set to 1 after connect() is called; the listener's callbacks later set
     * it to 2, 0 or 3.
     */
    private val selectDevice = OnItemClickListener { adapterView: AdapterView<*>, _: View?, position: Int, _: Long ->

        deviceListener?.let { mDevice?.removeListener(it) }
        mDevice?.disconnect()
        mDevice = adapterView.getItemAtPosition(position) as ConnectableDevice
        val listener = object : ConnectableDeviceListener {
            // Marks the device connected, broadcasts 2, starts the NotificationManager service and
            // a fresh play-time timer; the timer only counts while playingState is 2.
            override fun onDeviceReady(device: ConnectableDevice) {
                Logger.logInfo("DEVICE_READY::" + device.friendlyName)
                isDeviceConnected = true
                mDevice = device
                connectionStatus = 2
                CastingBroadcastHelper().onCastConnectionState(connectionStatus)
                AppController.instance.startService(Intent(AppController.instance,NotificationManager::class.java))
                initiatePlayerWatchingTime()

            }

            // Broadcasts 0, resets media and play state, stops the notification service, cancels
            // its notification and stops counting play time. mDevice still refers to the
            // disconnected device afterwards.
            override fun onDeviceDisconnected(device: ConnectableDevice) {
                mDevice = device
                connectionStatus = 0
                Logger.logInfo("DEVICE_DISCONNECTED::" + device.friendlyName)
                CastingBroadcastHelper().onCastConnectionState(connectionStatus)
                isDeviceConnected = false
                // Clears the loaded media and the play state so a later connection starts with empty
                // metadata from the initial state.
                updateEmptyMetaData()
                playingState = -1
                AppController.instance.stopService(Intent(AppController.instance,NotificationManager::class.java))
                NotificationManagerCompat.from(AppController.instance).cancel(null, -111)
                durationTimer?.cancel()
            }

            // Pairing requests and capability changes are only logged; neither changes connection
            // state.
            override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) {
                Logger.logInfo("DEVICE_PAIRED_REQUIRED::" + device.friendlyName)
            }

            override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {
                Logger.logInfo("DEVICE_CAPABILITY_UPDATED::" + device.friendlyName)
            }

            // Broadcasts 3 and stops counting play time. Unlike a disconnect it leaves
            // mediaMetaData, playingState and the notification service as they are.
            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
                Logger.logInfo("DEVICE_CONNECTION_FAILED::" + device.friendlyName)
                mDevice = device
                connectionStatus = 3
                CastingBroadcastHelper().onCastConnectionState(connectionStatus)
                isDeviceConnected = false
                isMediaMetaDataAvailable = false
                durationTimer?.cancel()
            }
        }
        deviceListener = listener
        mDevice?.addListener(listener)
        mDevice?.connect()
        connectionStatus = 1
        CastingBroadcastHelper().onCastConnectionState(connectionStatus)
    }


    /**
     * Null until a launch succeeds, so callers must check before use.
     */
    fun getMediaController():MediaControl?{
        return  mMediaControl
    }

    fun getDeviceClickListener(): OnItemClickListener {
        return selectDevice
    }

    fun isDeviceConnected(): Boolean {
        return isDeviceConnected
    }

    fun isMediaMetaDataAvailable(): Boolean {
        return isMediaMetaDataAvailable
    }

    fun getPlayingMediaMetaData(): CastingMediaMetaData.Builder? {
        return mediaMetaData
    }

    /**
     * Asks the receiver for its state once and routes the answer through updatePlayBackState, so
     * it has the same side effects as a subscribed update, including the delayed finish and idle
     * handlers. Does nothing before a launch.
     */
    fun getPlayBackState() {
        if (mMediaControl == null) return
        mMediaControl!!.getPlayState(object : MediaControl.PlayStateListener {
            override fun onError(error: ServiceCommandError) {
                Logger.logInfo("" + error.message)
            }

            override fun onSuccess(state: PlayStateStatus) {
                updatePlayBackState(state)
            }
        })
    }

    fun getConnectionStatus(): Int {
        return connectionStatus
    }

    /**
     * Returns an empty string when no device has been chosen; the exception from mDevice!! is
     * caught and ignored.
     */
    fun getConnectedDeviceName(): String {
        var deviceName = ""
        try {
            if (mDevice!!.friendlyName != null) deviceName = mDevice!!.friendlyName
        } catch (e: Exception) {
        }
        return deviceName
    }



    /**
     * Needs a prior successful launch; mMediaControl!! throws when none exists. The pause call
     * below has the same requirement.
     */
    fun onCastDevicePlay() {
        mMediaControl!!.play(null)
    }

    fun onCastDevicePause() {
        mMediaControl!!.pause(null)
    }

    /**
     * Reads the current position asynchronously and seeks 10 seconds past it, in milliseconds: at
     * 42,000 ms the seek goes to 52,000. A failed position read leaves playback where it is.
     */
    fun onCastSeekForward() {
        mMediaControl!!.getPosition(object : MediaControl.PositionListener {
            override fun onError(error: ServiceCommandError) {}
            override fun onSuccess(duration: Long?) {
                if (duration != null) {
                    mMediaControl?.seek(duration + 10_000, null)
                }
            }
        })
    }

    /**
     * Same as forward but 10,000 ms back: at 42,000 ms it requests 32,000. Returns at once when no
     * media has been launched.
     */
    fun onCastSeekBackward() {
        if (mMediaControl == null) return
        mMediaControl!!.getPosition(object : MediaControl.PositionListener {
            override fun onError(error: ServiceCommandError) {}
            override fun onSuccess(duration: Long?) {
                if (duration != null) {
                    mMediaControl?.seek(duration - 10_000, null)
                }
            }
        })
    }

    /**
     * The position read only triggers the seek; the target is the passed value, in milliseconds,
     * which must be non-null or seekToPosition!! throws. If the read fails nothing is sought.
     */
    fun onCastSeekTo(seekToPosition: Long?) {
        if (mMediaControl == null) return
        mMediaControl!!.getPosition(object : MediaControl.PositionListener {
            override fun onError(error: ServiceCommandError) {}
            override fun onSuccess(duration: Long?) {
                mMediaControl?.seek(seekToPosition!!, null)
            }
        })
    }

    /**
     * Saves the position before leaving: items with no videoId only broadcast a resume position in
     * seconds, others go through updateWatchedDuration, which also posts to the server. It then
     * closes the launched media and disconnects. With no media control, or when the position read
     * fails, it disconnects without saving.
     */
    fun onCastDisconnect() {
        if (mDevice == null) return
        if (mMediaControl == null) {
            mDevice!!.disconnect()
        } else {
            mMediaControl!!.getPosition(object : MediaControl.PositionListener {
                override fun onError(error: ServiceCommandError) {
                    mDevice!!.disconnect()
                }

                override fun onSuccess(duration: Long?) {
                    val mediaId = mediaMetaData!!.mediaId
                    val channelId = mediaMetaData!!.channelId
                    val videoId = mediaMetaData!!.videoId
                    // Promo items are built with an empty videoId, so they take this branch.
                    if (TextUtils.isEmpty(videoId)) {
                        BroadCastHelper.sendVideoResumeUpdate(mediaId, TimerUtil.millisToSeconds(duration))
                    } else {
                        updateWatchedDuration(duration, mediaId, channelId, videoId)
                    }
                    mDevice!!.getCapability(MediaPlayer::class.java).closeMedia(mLaunchSession, null)
                    mDevice!!.disconnect()
                }
            })
        }
    }

    /**
     * Returns the playingState code described at its field, not a boolean; 2 means playing.
     */
    fun isPlaying(): Int {
        return playingState
    }

    fun getNotificationBuilder(): NotificationCompat.Builder? {
        return builder
    }

    fun getNotificationManager(): NotificationManagerCompat? {
        return notificationManager
    }

    fun getBigScreenRemoteView(): RemoteViews? {
        return bigScreenRemoteView
    }

    fun getSmallScreenRemoteView(): RemoteViews? {
        return smallScreenRemoteView
    }

    fun setNotificationBuilder(builder: NotificationCompat.Builder) {
        this.builder = builder
    }

    fun setNotificationManager(notificationManager: NotificationManagerCompat) {
        this.notificationManager = notificationManager
    }

    fun setSmallScreenRemoveView(smallScreenRemoteView: RemoteViews) {
        this.smallScreenRemoteView = smallScreenRemoteView
    }

    fun setBigScreenRemoveView(bigScreenRemoteView: RemoteViews) {
        this.bigScreenRemoteView = bigScreenRemoteView
    }

    /**
     * Builds the cast media metadata from the server response and starts playback
     * from the given watched duration
     */
    private fun videoCastingWithWatchedDurationSuccess(response: Response<BaseResponse>, isPlayerPromo: Boolean, watchedDuration: Long?) {
        // updateOldMediaData runs first so the outgoing item's position is reported while
        // mediaMetaData still describes it, before it is replaced further down.
        if (response.isSuccessful) {
            val model = response.body()
            val serverResponse = model!!.response
            updateOldMediaData(serverResponse)

            // The same item as the one already cast: stop here so playback is not restarted. Both
            // builders store userId as mediaId, which is what this compares.
            if (isMediaMetaDataAvailable && mediaMetaData != null && serverResponse.userId == mediaMetaData!!.mediaId) {
                return
            }
            val storage = serverResponse.channelInfo!!.storage
            val bucketUrl = storage!!.bucketUrl
            // Broadcasts 3, the code also used for buffering, while the launch is prepared.
            CastingBroadcastHelper().updateCastingPlayerState(3)
            var promoThumbnail = ""
            try {
                promoThumbnail = serverResponse.promoThumbnailImage!!
            } catch (e: Exception) {
            }
            // videoDuration is parsed as a double and rounded by %.0f: "125.6" gives "126", then
            // toLong gives 126. A missing or unparseable value leaves "0".
            var durationString = "0"
            try {
                val durationValue = serverResponse.videoDuration!!.toDouble()
                durationString = String.format(Locale.getDefault(), "%.0f", durationValue)
            } catch (e: Exception) {
            }
            // Promo items carry no channel or video id, take the description from
            // masterDetailsId.title and the thumbnail from promoThumbnailImage. Regular items use
            // the channel id, videoId and the tl default thumbnail. Both start at the passed
            // watched duration, or 0 when it is null.
            if (isPlayerPromo) {
                val thumbnail = CastingMediaMetaData.Builder()
                        .setMediaId(serverResponse.userId!!)
                        .setChannelId("")
                        .setVideoId("")
                        .setVideoTitle(serverResponse.title!!)
                        .setVideoDescription(serverResponse.masterDetailsId!!.title!!)
                        .setVideoThumbImage(bucketUrl + promoThumbnail)
                        .setWatchedDuration(watchedDuration ?: 0L)
                        .setChannelName(serverResponse.channelInfo!!.name!!)
                        .setTotalVideoDuration(durationString.toLong())
                        .setVideoUrl(serverResponse.hlsPlaylistUrl!!)
                // The launch happens inside onMediaDataUpdated, which needs a device to have been
                // selected.
                mediaMetaData = thumbnail
                onMediaDataUpdated(mediaMetaData!!)
            } else {
                val channelId = serverResponse.channelInfo!!.id
                var thumbnailUrl = ""
                try {
                    thumbnailUrl = serverResponse.thumbnailImages!!.default!!.tl!!
                } catch (e: Exception) {
                }
                val thumbnail = CastingMediaMetaData.Builder()
                        .setMediaId(serverResponse.userId!!)
                        .setChannelId(channelId)
                        .setVideoId(serverResponse.masterDetailsId!!.videoId!!)
                        .setVideoTitle(serverResponse.title!!)
                        .setVideoDescription(serverResponse.channelInfo!!.name!!)
                        .setVideoThumbImage(bucketUrl + thumbnailUrl)
                        .setWatchedDuration(watchedDuration ?: 0L)
                        .setChannelName(serverResponse.channelInfo!!.name!!)
                        .setTotalVideoDuration(durationString.toLong())
                        .setVideoUrl(serverResponse.hlsPlaylistUrl!!)
                mediaMetaData = thumbnail
                onMediaDataUpdated(mediaMetaData!!)
            }
        } else {
            // A non-2xx response broadcasts 5 and leaves the current media untouched.
            CastingBroadcastHelper().updateCastingPlayerState(5)
        }
    }

    /**
     * Called only after isSuccessful has been checked. Unlike the other handler, the start
     * position comes from the server's watchDuration in seconds, turned into milliseconds (90
     * gives 90,000); promo items always start at 0; and a repeat request for the current item
     * shows a toast instead of returning silently.
     */
    private fun videoUrlCastingSuccessResponse(response: Response<BaseResponse>, isPlayerPromo: Boolean) {

            val model = response.body()
            val serverResponse = model!!.response
            updateOldMediaData(serverResponse)
            val watchDuration = serverResponse.masterDetailsId!!.watchDuration.let { if (it == null) 0L else it.toLong() * 1000L }

            var durationString = "0"
            try {
                val durationValue = serverResponse.videoDuration!!.toDouble()
                durationString = String.format(Locale.getDefault(), "%.0f", durationValue)
            } catch (e: Exception) {
            }
            if (isMediaMetaDataAvailable && mediaMetaData != null && serverResponse.userId == mediaMetaData!!.mediaId) {
                Toast.makeText(AppHelper.getAppController(), "Casting is currently  in progress for " + mediaMetaData!!.videoTitle + " video", Toast.LENGTH_SHORT).show()
                return
            }
            val storage = serverResponse.channelInfo!!.storage
            val bucketUrl = storage!!.bucketUrl
            CastingBroadcastHelper().updateCastingPlayerState(3)
            if (isPlayerPromo) {
                val thumbnail = CastingMediaMetaData.Builder()
                        .setMediaId(serverResponse.userId!!)
                        .setChannelId("")
                        .setVideoId("")
                        .setVideoTitle(serverResponse.title!!)
                        .setChannelName(serverResponse.channelInfo!!.name!!)
                        .setVideoDescription(serverResponse.masterDetailsId!!.title!!)
                        .setVideoThumbImage(bucketUrl + (serverResponse.promoThumbnailImage ?: ""))
                        .setTotalVideoDuration(durationString.toLong())
                        .setWatchedDuration(0L)
                        .setVideoUrl(serverResponse.hlsPlaylistUrl!!)
                mediaMetaData = thumbnail
                onMediaDataUpdated(mediaMetaData!!)
            } else {
                val channelId = serverResponse.channelInfo!!.id
                var thumbnailUrl = ""
                try {
                    thumbnailUrl = serverResponse.thumbnailImages!!.default!!.tl!!
                } catch (e: Exception) {
                }
                val thumbnail = CastingMediaMetaData.Builder()
                        .setMediaId(serverResponse.userId!!)
                        .setChannelId(channelId)
                        .setVideoId(serverResponse.masterDetailsId!!.videoId!!)
                        .setVideoTitle(serverResponse.title!!)
                        .setChannelName(serverResponse.channelInfo!!.name!!)
                        .setVideoDescription(serverResponse.channelInfo!!.name!!)
                        .setVideoThumbImage(bucketUrl + thumbnailUrl)
                        .setWatchedDuration(watchDuration)
                        .setTotalVideoDuration(durationString.toLong())
                        .setVideoUrl(serverResponse.hlsPlaylistUrl!!)
                mediaMetaData = thumbnail
                onMediaDataUpdated(mediaMetaData!!)
            }

    }

    /**
     * Fetches show or promo details and launches them at a caller-given position. getShoWatch is
     * always built and then replaced by the promo call when isPlayerPromo is true; only the chosen
     * call is enqueued. Success and HTTP errors both go to videoCastingWithWatchedDurationSuccess,
     * which checks isSuccessful itself; network failures broadcast 5.
     */
    fun initiateCastPlayerMetadata(contentId: String?, userId: String?, watchedDuration: Long?, isPlayerPromo: Boolean) {
        val serviceAPI = AppHelper.createRestClientBuilder().castingService
        var call = serviceAPI.getShoWatch(contentId, userId)
        if (isPlayerPromo) call = serviceAPI.getPromoWatch(contentId, userId)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                videoCastingWithWatchedDurationSuccess(response, isPlayerPromo, watchedDuration)
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                CastingBroadcastHelper().updateCastingPlayerState(5)
            }
        })
    }

    /**
     * Overload without a position: the start comes from the server's watch duration. HTTP errors
     * and network failures both broadcast 5.
     */
    fun initiateCastPlayerMetadata(contentId: String?, userId: String?, isPlayerPromo: Boolean) {
        val serviceAPI = AppHelper.createRestClientBuilder().castingService
        var call = serviceAPI.getShoWatch(contentId, userId)
        if (isPlayerPromo) call = serviceAPI.getPromoWatch(contentId, userId)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                if (response.isSuccessful) {
                    videoUrlCastingSuccessResponse(response, isPlayerPromo)
                } else {
                    CastingBroadcastHelper().updateCastingPlayerState(5)
                }

            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                CastingBroadcastHelper().updateCastingPlayerState(5)
            }
        })
    }

    /**
     * Runs 5 seconds after a Finished state. If the state is still 0, it stops the timer,
     * broadcasts 0, updates the notification, reports the whole length as watched and clears the
     * metadata. totalDuration is multiplied by 1000 to milliseconds: 300 becomes 300,000, which
     * updateWatchedDuration turns back into seconds.
     */
    fun handlePlaybackFinished() {
        if (playingState == 0) {
            Logger.logInfo("MEDIA_FINISHED")
            durationTimer?.cancel()
            durationTimer = null
            CastingBroadcastHelper().updateCastingPlayerState(0)
            AppController.getNotificationManager().updateDeviceConnectedStatus()
            val mediaId = mediaMetaData!!.mediaId
            val channelId = mediaMetaData!!.channelId
            val videoId = mediaMetaData!!.videoId
            updateWatchedDuration((mediaMetaData!!.totalDuration * 1000L), mediaId, channelId, videoId)
            updateEmptyMetaData()
        }
    }

    /**
     * Runs 5 seconds after an Idle state; if the receiver is still idle, onCastDisconnect saves
     * the position and disconnects.
     */
    fun handleIdleState() {
        if (playingState == 9) {
            onCastDisconnect()
        }
    }

    /**
     * Runs 10 seconds after a failed launch; if no new state has replaced 8, it clears the
     * metadata and broadcasts 7.
     */
    fun handleDelayedLaunchError() {
        if (playingState == 8) {
            Logger.logInfo("MEDIA_FINISHED")
            updateEmptyMetaData()
            CastingBroadcastHelper().updateCastingPlayerState(7)
            isMediaMetaDataAvailable = false
        }
    }

    /**
     * Plays the given media on the connected device
     * @param thumbnail
     */
    private fun onMediaDataUpdated(thumbnail: CastingMediaMetaData.Builder) {
        // Set before the launch completes, so a second fetch for the same item counts as a
        // duplicate even while this one is still launching.
        isMediaMetaDataAvailable = true
        // Resets the played seconds for the new item under the same lock the timer uses.
        synchronized(this) { playingDuration = 0 }
        // The MIME type is fixed at video/mp4 for every item.
        val mediaInfo = MediaInfo.Builder(thumbnail.videoUrl, "video/mp4")
                .setTitle(thumbnail.videoTitle)
                .setDescription(thumbnail.videoDescription)
                .setIcon(thumbnail.videoThumbImage)
                .build()
        val launchListener = object : MediaPlayer.LaunchListener {
            // Stores the control and session, refreshes the notification, seeks to the saved
            // position, then subscribes to play state; each update goes through
            // updatePlayBackState and also logs the current position.
            override fun onSuccess(object1: MediaPlayer.MediaLaunchObject) {
                Logger.logError("DEVICE_MEDIA_SUCCESS")
                mMediaControl = object1.mediaControl
                mLaunchSession = object1.launchSession
                AppController.getNotificationManager().updateMetaDataDetails()
                // Resumes from the saved position in milliseconds; 0 leaves playback at the start.
                mMediaControl!!.seek(thumbnail.getVideoWatchedDuration(), null)
                CastingBroadcastHelper().updateCastingPlayerState(6)
                mMediaControl!!.subscribePlayState(object : MediaControl.PlayStateListener {
                    override fun onError(error: ServiceCommandError) {
                        Logger.logInfo("" + error.message)
                    }

                    override fun onSuccess(state: PlayStateStatus) {
                        updatePlayBackState(state)
                        mMediaControl!!.getPosition(object : MediaControl.PositionListener {
                            override fun onSuccess(duration: Long?) {
                                Logger.logInfo("DURATION:::$duration")
                            }

                            override fun onError(error: ServiceCommandError) {
                                Logger.logInfo("" + error.message)
                            }
                        })
                    }
                })
            }

            // Launch failure: state 8, timer stopped and cleared, and after 10 seconds
            // handleDelayedLaunchError clears the metadata unless another state has arrived.
            override fun onError(error: ServiceCommandError) {
                Logger.logInfo("" + error.message)
                playingState = 8
                durationTimer?.cancel()
                durationTimer = null
                Handler(Looper.getMainLooper()).postDelayed({ handleDelayedLaunchError() }, 10000)
            }
        }
        // Closes the previous launch before starting the next one, except when the connected
        // service name is "Chromecast". mDevice must be set here, or mDevice!! throws.
        if (mLaunchSession != null && mDevice!!.connectedServiceNames != "Chromecast")
            mDevice!!.getCapability(MediaPlayer::class.java).closeMedia(mLaunchSession, null)
        mDevice?.getCapability(MediaPlayer::class.java)!!.playMedia(mediaInfo, false, launchListener)
    }

    private fun initiatePlayerWatchingTime() {
        // The timer starts when the device becomes ready, and again when playing follows idle,
        // finish or a launch error. It is cancelled on disconnect,
        // connection failure, idle, finish or launch error.
        durationTimer?.cancel()
        durationTimer = Timer()
        // Ticks once a second from now on a Timer thread; each tick adds one only while
        // playingState is 2, so 90 ticks of which 30 were paused add 60.
        durationTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (isPlaying() == 2) {
                    synchronized(this@CastingService) { playingDuration++ }
                }
            }
        }, 0, 1000)
    }

    /**
     * Update default/idle state media metadata
     */
    private fun updateEmptyMetaData() {
        // Sets no channelId, videoId or total duration; isMediaMetaDataAvailable false marks the
        // builder as holding no item.
        isMediaMetaDataAvailable = false
        mediaMetaData = CastingMediaMetaData.Builder()
                .setMediaId("")
                .setVideoTitle("")
                .setChannelName("")
                .setVideoDescription("")
                .setVideoThumbImage("")
                .setWatchedDuration(0)
                .setVideoUrl("")

    }

    /**
     * Update playing video status like play,pause,in buffer..
     * @param playingState
     */
    private fun updatePlayBackState(playingState: PlayStateStatus) {
        // The enum is matched by its name; a name outside the six listed gives null and falls
        // through to the empty branch, changing nothing.
        val currentMediaPlaybackState = playingState.name
        Logger.logInfo("PLAYBACK_STATE:::$currentMediaPlaybackState")
        val mediaState = when (currentMediaPlaybackState) {
            "Playing" -> PlayStateStatus.Playing
            "Paused" -> PlayStateStatus.Paused
            "Buffering" -> PlayStateStatus.Buffering
            "Finished" -> PlayStateStatus.Finished
            "Idle" -> PlayStateStatus.Idle
            "Unknown" -> PlayStateStatus.Unknown
            else -> null
        }
        when (mediaState) {
            // The timer keeps running until the delayed handler stops it, but it adds nothing
            // meanwhile because counting needs state 2.
            PlayStateStatus.Finished -> {
                this.playingState = 0
                Handler(Looper.getMainLooper()).postDelayed({ handlePlaybackFinished() }, 5000)
            }
            // Idle stops counting at once and schedules the check that may save the position and
            // disconnect.
            PlayStateStatus.Idle -> {
                Logger.logInfo("MEDIA_IDLE")
                this.playingState = 9
                durationTimer?.cancel()
                durationTimer = null
                Handler(Looper.getMainLooper()).postDelayed({ handleIdleState() }, 5000)
            }
            // Restarts the timer if a finish, idle or launch error cleared it. playingState is set
            // last, after the broadcasts and the notification update.
            PlayStateStatus.Playing -> {
                if (durationTimer == null) initiatePlayerWatchingTime()
                CastingBroadcastHelper().updateCastingPlayerState(2)
                AppController.getNotificationManager().updatePlayBackState(2)
                Logger.logInfo("MEDIA_PLAYING")
                this.playingState = 2
            }
            // Unknown and Buffering share code 3 in the state, the broadcast and the notification.
            PlayStateStatus.Unknown -> {
                Logger.logInfo("MEDIA_UNKNOWN")
                CastingBroadcastHelper().updateCastingPlayerState(3)
                AppController.getNotificationManager().updatePlayBackState(3)
                this.playingState = 3
            }
            PlayStateStatus.Buffering -> {
                Logger.logInfo("MEDIA_BUFFERING")
                CastingBroadcastHelper().updateCastingPlayerState(3)
                AppController.getNotificationManager().updatePlayBackState(3)
                this.playingState = 3
            }
            // Paused stores and broadcasts 1; the timer keeps running but adds nothing until state
            // 2 returns.
            PlayStateStatus.Paused -> {
                Logger.logInfo("MEDIA_PAUSED")
                CastingBroadcastHelper().updateCastingPlayerState(1)
                this.playingState = 1
                AppController.getNotificationManager().updatePlayBackState(1)
            }
            else -> {
            }
        }
    }

    /**
     * Posts the watch history; any HTTP response, successful or not, triggers a broadcast, while
     * network failures are ignored.
     */
    private fun updatePlayerWatchedDuration(playerWatchedDurationProperties: PlayerWatchedDurationProperties) {
        val serviceAPI = AppHelper.createRestClientBuilder().castingService
        val call = serviceAPI.postWatchHistory(playerWatchedDurationProperties)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {}
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                AppHelper.getAppController().sendBroadcast(Intent(""))
            }
        })
    }

    /**
     * Initiate video watched duration update to server
     */
    private fun updateOldMediaData(response: com.calnenex.server.pogo.Response) {
        // Acts only when a different item arrives while one is loaded. With no media control the
        // stored start position is reported; otherwise the receiver's current position is read
        // asynchronously. A failed read disconnects the device.
        if (isMediaMetaDataAvailable && response.userId != mediaMetaData!!.mediaId) {
            // Kept, as the position answer comes after the new item's metadata has replaced it.
            val outgoing = mediaMetaData!!
            // Captured now because onMediaDataUpdated resets playingDuration to zero before the
            // position answer arrives.
            val outgoingPlayed = playingDuration
            if (mMediaControl == null)
                // No played seconds are passed on this path, so the current counter is used as the
                // default.
                updateWatchedDuration(mediaMetaData!!.getVideoWatchedDuration(), mediaMetaData!!.mediaId, mediaMetaData!!.channelId, mediaMetaData!!.videoId)
            else
                mMediaControl!!.getPosition(object : MediaControl.PositionListener {
                    override fun onSuccess(duration: Long?) {
                        updateWatchedDuration(duration, outgoing.mediaId, outgoing.channelId, outgoing.videoId, outgoingPlayed)
                    }

                    override fun onError(error: ServiceCommandError) {
                        mDevice!!.disconnect()
                    }
                })
        }
    }


    /**
     * Update watched duration
     * @param duration
     * @param mediaId
     * @param channelId
     * @param videoId
     * @param playedSeconds the play time to report; the current counter unless the caller kept
     * the outgoing item's before a reset
     */
    private fun updateWatchedDuration(duration: Long?, mediaId: String, channelId: String, videoId: String, playedSeconds: Int = playingDuration) {
        // Drops a call within 500 ms of the last accepted one, so two reports in quick succession
        // send only the first.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return
        }

        mLastClickTime = SystemClock.elapsedRealtime()
        try {
            // With a channel id (regular items) it posts the history and broadcasts a resume
            // position keyed by videoId; without one (promos and the empty metadata) it only
            // broadcasts, keyed by mediaId. Positions are converted from milliseconds to seconds
            // first.
            if (!TextUtils.isEmpty(channelId)) {
                val properties = PlayerWatchedDurationProperties(mediaId, TimerUtil.millisToSeconds(duration), playedSeconds, channelId)
                updatePlayerWatchedDuration(properties)
                BroadCastHelper.sendVideoResumeUpdate(videoId, TimerUtil.millisToSeconds(duration))
            } else {
                BroadCastHelper.sendVideoResumeUpdate(mediaId, TimerUtil.millisToSeconds(duration))
            }
        } catch (e: Exception) {
            // Any exception while building or sending the report is logged and not thrown.
            Logger.logException(e)
        }
    }

    /**
     * Returns null, so binding to this service gives no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Discovery starts as soon as the service is created.
        onConnectDevice()
    }

    override fun onDestroy() {
        // Stops discovery, detaches the device listener and stops the timer; it does not
        // disconnect the device.
        mDiscoveryManager?.removeListener(this)
        mDiscoveryManager?.stop()
        deviceListener?.let { mDevice?.removeListener(it) }
        durationTimer?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored.
        return START_STICKY
    }

    /**
     * Starts device discovery for the supported cast services
     */
    fun onConnectDevice() {
        // Stops an earlier discovery run first, so a repeated call restarts discovery instead of
        // leaving two runs going.
        if (mDiscoveryManager != null) mDiscoveryManager!!.stop()
        DiscoveryManager.init(AppHelper.getAppController())
        // Each device service is paired with its discovery provider; SSDP serves both Roku and
        // DLNA.
        DiscoveryManager.getInstance().registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(RokuService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java)
        DiscoveryManager.getInstance().registerDeviceService(FireTVService::class.java, FireTVDiscoveryProvider::class.java)
        // The singleton is kept so onDestroy can remove the listener and stop it.
        mDiscoveryManager = DiscoveryManager.getInstance()
        mDiscoveryManager!!.addListener(this)
        mDiscoveryManager!!.start()
    }

    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        Logger.logInfo("DEVICE_ADDED::" + device.friendlyName)
        // Added and removed devices both broadcast 4 without storing the device; updates and
        // discovery failures are only logged.
        CastingBroadcastHelper().onCastConnectionState(4)
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {
        Logger.logInfo("DEVICE_UPDATED::" + device.friendlyName)
    }

    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        Logger.logInfo("DEVICE_REMOVED::" + device.friendlyName)
        CastingBroadcastHelper().onCastConnectionState(4)
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
        Logger.logInfo("DEVICE_FAILED::")
    }




}

/*
 * Holds two untyped values and a kind code behind many single-method callback interfaces. It can
 * act as an analytics event, a transport critical section, a track-info factory, a task
 * continuation or completion listener, an activity-result callback, or a broadcast, shake,
 * download or timer listener. Each override casts first and second to the types its callback needs
 * and forwards them, with the callback's own argument, to a method elsewhere. Only r, invoke, a
 * and onReceive branch on kind; the rest ignore it. The pair of values must therefore match the
 * interface the instance is registered under.
 */
package com.connectsdk.service.webos.lgcast.common.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.connectsdk.service.capability.RemoteCameraControl
import com.connectsdk.service.capability.ScreenMirroringControl
import com.connectsdk.service.webos.lgcast.remotecamera.api.RemoteCameraApi
import com.connectsdk.service.webos.lgcast.screenmirroring.api.ScreenMirroringApi
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.internal.zbm
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.calnenex.app.Logger
import com.calnenex.login.sociallogin.google.GoogleLogin
import com.calnenex.login.view.LoginActivity
import com.calnenex.login.viewmodel.LoginViewModel
import com.calnenex.player.MoviePlayerActivity
import com.calnenex.player.TrackSelectionHelper
import com.calnenex.server.properties.SocialLoginProperties
import java.io.File
import java.util.Date

/**
 * first and second are untyped, so a value of the wrong type surfaces as a ClassCastException only
 * when the matching callback fires, not at construction.
 */
class CallbackDispatcher(val first: Any?, val kind: Int, val second: Any?) :
    TimerUtil.TimerListener, LocalBroadcastEx.BroadcastListener, ViewIndexingTrigger.OnShakeListener,
    FileDownloadTask.Callback, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>, Continuation<Any?, Any?>,
    ActivityResultCallback<Any?>, OnCompleteListener<Any?> {

    /**
     * Wraps the flag set together with collector.f into an AnalyticsListener.Events and passes it,
     * with the stored player, to the listener's v method.
     */
    override fun e(o: Any?, set: FlagSet) {
        val collector = this.first as DefaultAnalyticsCollector
        val player = this.second as Player
        val listener = o as AnalyticsListener
        listener.v(player, AnalyticsListener.Events(set, collector.f))
    }
    /**
     * Kind 6 hands the iterable in second to uploader.c.H. Every other kind treats second as a map
     * of String keys to Int values and calls i.f once per entry with the value widened to Long,
     * the INVALID_PAYLOD reason and the key. For example, "k" -> 3 becomes f(3L, INVALID_PAYLOD,
     * "k"). The section always returns null.
     */
    override fun r() : Any? {
        when(this.kind) {
            6 -> {
                this.first as Uploader
                val iterable = this.second as Iterable<*>
                this.first.c.H(iterable)
            }
            else -> {
                this.first as Uploader
                val map = this.second as Map<*, *>
                for (entry in map.entries) {
                    val value = (entry.value as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val key = entry.key as String
                    this.first.i.f(value, reason, key);
                }
            }
        }
        return null;
    }
    /**
     * Kinds 9, 12, 13, 14 and 17 pass the stored event time and a payload from second to one
     * listener method each. Kinds 10, 11, 15, 16 and any other value only cast o, which throws if
     * o is not an AnalyticsListener and otherwise does nothing.
     */
    override fun invoke(o: Any?) {
        when (this.kind) {
            9 -> {
                val eventTime = this.first as AnalyticsListener.EventTime
                val metadata = this.second as Metadata
                val listener = o as AnalyticsListener
                listener.s(eventTime, metadata)
            }
            10 -> {
                (o as AnalyticsListener).javaClass
            }
            11 -> {
                (o as AnalyticsListener).javaClass
            }
            12 -> {
                val eventTime = this.first as AnalyticsListener.EventTime
                val video = this.second as VideoSize
                val listener = o as AnalyticsListener
                listener.w(eventTime, video)
                val sizeValue = video.a
            }
            13 -> {
                val eventTime = this.first as AnalyticsListener.EventTime
                val mappedTrackInfo = this.second as Tracks
                val listener = o as AnalyticsListener
                listener.Q(eventTime, mappedTrackInfo)
            }
            14 -> {
                val eventTime = this.first as AnalyticsListener.EventTime
                val audioAttributes = this.second as AudioAttributes
                val listener = o as AnalyticsListener
                listener.u(eventTime, audioAttributes)
            }
            15 -> {
                (o as AnalyticsListener).javaClass
            }
            16 -> {
                (o as AnalyticsListener).javaClass
            }
            17 -> {
                val eventTime = this.first as AnalyticsListener.EventTime
                val parameters = this.second as PlaybackParameters
                val listener = o as AnalyticsListener
                listener.k(eventTime, parameters)
            }
            else -> {
                (o as AnalyticsListener).javaClass
            }
        }
    }

    /**
     * Nothing happens unless result.a equals Activity.RESULT_OK; otherwise the intent extras are
     * rebuilt into a GoogleSignInResult and then a Task.
     */
    override fun onActivityResult(o: Any?) {
        val viewmodel = this.first as LoginViewModel
        val loginActivity = second as LoginActivity
        val result = o as ActivityResult
        if (result.a == Activity.RESULT_OK) {
            val signInLogger = zbm.a
            val fallbackStatus = Status.m
            val data = result.c
            val signInResult: GoogleSignInResult
            // With no intent data the result is built with a null account and the fallback status.
            if (data == null) {
                signInResult = GoogleSignInResult(null, fallbackStatus)
            } else {
                val status = data.getParcelableExtra<Status>("googleSignInStatus")
                val signedInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // A present account is paired with Status.k whatever the status extra says.
                // Without an account, the status extra is kept, or the fallback status if the
                // extra is missing.
                signInResult = if (signedInAccount == null) {
                    GoogleSignInResult(null, status ?: fallbackStatus)
                } else {
                    GoogleSignInResult(signedInAccount, Status.k)
                }
            }
            val signInStatus = signInResult.a
            val resultAccount = signInResult.c
            // A successful task needs both A1() to return true and a non-null account; otherwise
            // the task is built from an exception derived from the status.
            val task: Task<GoogleSignInAccount> = if (signInStatus.A1() && resultAccount != null) {
                Tasks.e(resultAccount)
            } else {
                Tasks.d(ApiExceptionUtil.a(signInStatus))
            }
            // Fills SocialLoginProperties with provider "google" from the account's fields and
            // runs a Google logout before sending the request to the view model. An ApiException
            // is logged and no request is made.
            try {
                val account: GoogleSignInAccount = task.q(ApiException::class.java)
                val properties = SocialLoginProperties(account.j, "google", account.g,
                    account.h.toString(), account.i.toString(), account.k.toString())
                GoogleLogin.Builder(loginActivity).initialize().logout()
                viewmodel.requestSocialLogin(properties)
            } catch (e: ApiException) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Only when task.t() is true: c returning true for android_is_audio_hidden sets isLoaded, and
     * for android_is_subtitle_hidden sets isInitialized. Both flags are later copied onto the
     * player as canSkip and isTrailer.
     */
    override fun onComplete(task: Task<Any?>) {
        val remoteConfig: FirebaseRemoteConfig = this.first as FirebaseRemoteConfig
        val moviePlayerActivity: MoviePlayerActivity = this.second as MoviePlayerActivity
        val i: Int = MoviePlayerActivity.ZERO
        if (task.t()) {
            remoteConfig.a()
            if (remoteConfig.c("android_is_audio_hidden")){
                moviePlayerActivity.isLoaded=true;
            }
            if (remoteConfig.c("android_is_subtitle_hidden")){
                moviePlayerActivity.isInitialized=true
            }
            // Counts the helper player's track groups whose c.d equals 3. A count of zero also
            // sets isInitialized, so isTrailer can become true from the remote key or from finding
            // no such group. For example, two matching groups give groupCount 2 and leave
            // isInitialized as it was.
            val gudSuplayerTrackSelectionHelper = TrackSelectionHelper(moviePlayerActivity, moviePlayerActivity.movieCode).player
            var groupCount = 0
            if (gudSuplayerTrackSelectionHelper != null) {
                val mappedTrackInfo = gudSuplayerTrackSelectionHelper.L()
                if (mappedTrackInfo != null) {
                    val arrayList = ArrayList<Tracks.Group>()
                    val iterator = mappedTrackInfo.a.C_3(0)
                    while (iterator.hasNext()) {
                        val element = iterator.next() as Tracks.Group?
                        if(element!!.c.d == 3)
                        arrayList.add(element)
                    }
                    groupCount = arrayList.size
                }
            }
            if (groupCount == 0) {
                moviePlayerActivity.isInitialized = true;
            }
            val player = moviePlayerActivity.calneNexPlayer
            val canSkip : Boolean? = moviePlayerActivity.isLoaded
            val isTrailer : Boolean? = moviePlayerActivity.isInitialized
            // Each flag is copied only when non-null, so an unset flag leaves the player's current
            // value.
            if (canSkip != null) {
                player.canSkip = canSkip
            }
            if (isTrailer != null) {
                player.isTrailer = isTrailer
            }
        }
    }

    /**
     * Kind 19 reads second as a String and calls DefaultTrackSelector.i; every other kind reads it
     * as an IntArray and calls h. The casts to List<Nothing> are unchecked.
     */
    override fun a(i: Int, trackGroup: TrackGroup, supports: IntArray): List<Nothing> {
        val parameters = this.first as DefaultTrackSelector.Parameters
        if (this.kind != 19) {
            val supportFlags = this.second as IntArray
            return DefaultTrackSelector.h(parameters, supportFlags, i, trackGroup, supports) as List<Nothing>
        }
        val str = this.second as String
        return DefaultTrackSelector.i(i, trackGroup, parameters, str, supports) as List<Nothing>
    }

    /**
     * Kind 1 routes the intent to RemoteCameraApi with an error listener, kind 2 to
     * ScreenMirroringApi with a start listener, and any other kind to ScreenMirroringApi with an
     * error listener. second must hold the listener type that matches the kind.
     */
    override fun onReceive(intent: Intent) {
        when (this.kind) {
            1 -> RemoteCameraApi.e((this.first as RemoteCameraApi), (this.second as RemoteCameraControl.RemoteCameraErrorListener), intent)
            2 -> ScreenMirroringApi.c((this.first as ScreenMirroringApi), (this.second as ScreenMirroringControl.ScreenMirroringStartListener), intent)
            else -> ScreenMirroringApi.b((this.first as ScreenMirroringApi), (this.second as ScreenMirroringControl.ScreenMirroringErrorListener), intent)
        }
    }

    override fun onShake() {
        CodelessManager.b(this.first as FetchedAppSettings, this.second as String)
    }

    /**
     * Passes the downloaded file, with the task handler and model, to the handler's companion.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.b(this.first as ModelManager.TaskHandler, this.second as Model, file)
    }
    override fun onTime() {
        ProgressUtil.e(this.first as ProgressUtil, this.second as ProgressUtil.DismissListener)
    }

    /**
     * Records the fetch outcome in the metadata client's preferences and returns the same task, so
     * later continuations see the unchanged result. When t() is true it stores status -1 and the
     * time from second. A FirebaseRemoteConfigFetchThrottledException stores 2, any other
     * exception stores 1, and a null exception stores nothing.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler : ConfigFetchHandler = this.first as ConfigFetchHandler
        val furrent : Date = this.second as Date
        val ignored = ConfigFetchHandler.k
        if (task.t()) {
            val metadataClient : ConfigMetadataClient  = fetchHandler.h
            // Each write runs while holding metadataClient.b, so status and time updates from
            // different callbacks do not interleave; apply() commits asynchronously.
            synchronized(metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", furrent.time).apply()
            }
        } else {
            val e : Exception? = task.o()
            if (e != null) {
                if (e is FirebaseRemoteConfigFetchThrottledException) {
                    val metadataClient : ConfigMetadataClient  = fetchHandler.h
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadataClient : ConfigMetadataClient  = fetchHandler.h
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }
}

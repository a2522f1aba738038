/*
 * Routes callbacks from many libraries through one class: each instance holds a target object and
 * an integer kind, implements a number of single-method callback interfaces, and each override
 * casts the target to the type that callback needs and forwards the call to it. Where one
 * interface serves several unrelated uses, the kind value picks the branch. The target and kind
 * passed to the constructor must match the callback the instance is registered for, because a
 * mismatched target fails with a ClassCastException at the first call.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.Display
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.capability.RemoteCameraControl
import com.connectsdk.service.capability.ScreenMirroringControl
import com.connectsdk.service.webos.lgcast.common.utils.HandlerThreadEx
import com.connectsdk.service.webos.lgcast.common.utils.LocalBroadcastEx
import com.connectsdk.service.webos.lgcast.remotecamera.api.RemoteCameraApi
import com.connectsdk.service.webos.lgcast.remotecamera.capture.CameraCapture
import com.connectsdk.service.webos.lgcast.remotecamera.service.CameraService
import com.connectsdk.service.webos.lgcast.screenmirroring.api.ScreenMirroringApi
import com.connectsdk.service.webos.lgcast.screenmirroring.uibc.UibcAppEventDispatcher
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

import okhttp3.Call
import okhttp3.EventListener

/**
 * The kind value is read only by onReceive, execute and the Task-based then; every other override
 * ignores it and depends on the target's type alone.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
    InputConnectionCompat.OnCommitContentListener,
    ScreenMirroringControl.ScreenMirroringErrorListener,
    LocalBroadcastEx.BroadcastListener,
    CameraCapture.ErrorCallback,
    HandlerThreadEx.HandlerCallback,
    FileDownloadTask.Callback,
    LoginClient.OnCompletedListener,
    ActivityResultCallback<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AccessibilityViewCommand,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    EventListener.Factory {
    /**
     * Builds a ContentInfoCompat from the IME's content and offers it to the target view through
     * ViewCompat.performReceiveContent; returns true only when the view consumes all of it.
     */
    override fun onCommitContent(compat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        val accepted = true
        var extras = bundle
        // Flag 1: the content URI permission has to be requested before use
        if (sdkInt >= 25 && (flags and 1) != 0) {
            // If this call throws, the commit is refused with false and the warning is logged, so
            // no content reaches the view.
            try {
                compat.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = compat.a.d() as android.view.inputmethod.InputContentInfo
            // A caller's bundle is copied rather than edited in place, and a missing one is
            // replaced by a new empty bundle, so the info can always be added.
            if (extras == null) {
                extras = Bundle()
            } else {
                extras = Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = compat.a
        val description = impl.description
        // The content becomes a ClipData with a single item and the IME's description, which the
        // builder wraps together with the link URI and the extras.
        val item = ClipData.Item(impl.a())
        val data = ClipData(description, item)
        val builder = ContentInfoCompat.Builder(data, 2)
        builder.setLinkUri(impl.c())
        builder.setExtras(extras)
        // performReceiveContent returns the part the view did not take, so null means everything
        // was received and the commit counts as accepted.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return accepted
        }
        return false
    }

    override fun onError(e: ScreenMirroringControl.ScreenMirroringError) {
        WebOSTVService.a(target as ScreenMirroringControl.ScreenMirroringErrorListener, e)
    }

    override fun onReceive(intent: Intent) {
        // Kind 2 and kind 3 go to the two RemoteCameraApi handlers; any other kind, not only a
        // specific one, goes to ScreenMirroringApi.
        when (this.kind) {
            2 -> {
                RemoteCameraApi.c(target as RemoteCameraControl.RemoteCameraPropertyChangeListener, intent)
                return
            }
            3 -> {
                RemoteCameraApi.d(target as RemoteCameraControl.RemoteCameraPlayingListener, intent)
                return
            }
            else -> {
                ScreenMirroringApi.a(target as ScreenMirroringControl.ScreenMirroringStartListener, intent)
                return
            }
        }
    }

    override fun onError(error: String) {
        CameraService.a(target as CameraService, error)
    }

    override fun handleMessage(message: Message) {
        UibcAppEventDispatcher.a(target as UibcAppEventDispatcher, message)
    }

    override fun onComplete(file: File) {
        ModelManager.TaskHandler.a(target as List<*>, file)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.Z(target as LoginFragment, result)
    }

    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        LoginFragment.a0(target as Function1<Any?, Unit>, result as ActivityResult)
    }

    /**
     * Runs one unit of work under the synchronization guard; kinds 10 and 12 return the store's
     * result, while kind 11 and the default branch return null.
     */
    override fun execute(): Any? {
        val source = target
        when (this.kind) {
            10 -> return (source as EventStore).G()
            11 -> {
                (source as Uploader).i.a()
                return null
            }
            12 -> return (source as ClientHealthMetricsStore).d()
            else -> {
                val initializer = source as WorkInitializer
                val contexts = initializer.b.d0()
                @Suppress("UNCHECKED_CAST")
                for (context in contexts as Iterable<TransportContext>) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        // The product is taken before dividing by one million so fractions are not lost, e.g.
        // timeUs 2_500_000 with e = 1000 gives 2500, and the result is clamped to 0..j-1, so with
        // j = 2000 it becomes 1999.
        return Util.constrainValue(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun then(task: Task<Any?>): Any? {
        val source = target
        when (this.kind) {
            // Kind 19 turns the enqueue task into a Boolean: true on success, false on failure,
            // with the task's exception logged.
            19 -> {
                val successful = task.isSuccessful
                val logger = Logger.b
                val enqueued: Boolean
                if (successful) {
                    val id = task.result as CrashlyticsReportWithSessionId
                    logger.b("Crashlytics report successfully enqueued to DataTransport: " + id.c(), null)
                    val file = id.b()
                    // A failed delete is only logged; the report still counts as enqueued and the
                    // result stays true.
                    if (file.delete()) {
                        logger.b("Deleted report file: " + file.path, null)
                    } else {
                        logger.e("Crashlytics could not delete report file: " + file.path, null)
                    }
                    enqueued = true
                } else {
                    logger.e("Crashlytics report could not be enqueued to DataTransport", task.exception)
                    enqueued = false
                }
                return java.lang.Boolean.valueOf(enqueued)
            }
            else -> {
                // Every other kind only counts down the latch and returns null, whatever the
                // task's outcome.
                val latch = source as CountDownLatch
                val executor: ExecutorService = Utils.a
                latch.countDown()
                return null
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        val adjustedPeriod: Long
        if (display != null) {
            // 1e9 divided by the refresh rate gives the frame period in nanoseconds, e.g. 60 Hz
            // gives 16_666_666, and 80 percent of it, 13_333_332, goes into l.
            helper.k = (1.0E9 / display.refreshRate).toLong()
            adjustedPeriod = helper.k * 80 / 100
        } else {
            com.google.android.exoplayer2.util.Log.h("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display both fields become C.TIME_UNSET, so neither keeps a value from an
            // earlier display.
            adjustedPeriod = C.TIME_UNSET
            helper.k = C.TIME_UNSET
        }
        helper.l = adjustedPeriod
    }

    override fun a(view: View): Boolean {
        val dragHandle = target as BottomSheetDragHandleView
        val staticValue = BottomSheetDragHandleView.i
        // When g is false the command is reported as not handled and the sheet is left as it is.
        if (!dragHandle.g) {
            return false
        }
        val behavior: BottomSheetBehavior<*> = dragHandle.e
        val halfExpandable = !behavior.b
        val state = behavior.L
        var expandedState = 3
        var nextState = 4
        // Pick the next bottom sheet state from the current one
        if (state == 4) {
            // From state 4 the sheet moves to 6 when half expansion is possible, otherwise to 3.
            if (!halfExpandable) {
                nextState = expandedState
            } else {
                nextState = 6
            }
        } else if (state == 3) {
            // From state 3 it goes to 6 when half expansion is possible; otherwise nextState keeps
            // its default of 4.
            if (halfExpandable) {
                nextState = 6
            }
        } else {
            // From any other state, h decides: false gives 4, true gives 3.
            nextState = if (!dragHandle.h) 4 else 3
        }
        behavior.a(nextState)
        return true
    }

    override fun handle(provider: Provider<Any?>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        Logger.b.b("Crashlytics native component now available.", null)
        // The component is taken from the provider and stored in the proxy's holder only once the
        // deferred dependency becomes available.
        val component = provider.get() as CrashlyticsNativeComponent
        proxy.b.set(component)
    }

    override fun then(configContainer: Any?): Task<Any?> {
        val response = target as ConfigFetchHandler.FetchResponse
        val container = configContainer as ConfigContainer
        val staticValues = ConfigFetchHandler.k
        // The argument must be a ConfigContainer or the cast throws; otherwise the result is a
        // task that is already complete and holds the captured fetch response.
        return Tasks.forResult<Any?>(response)
    }

    override fun create(call: Call): EventListener {
        // Every call receives this same listener instance, so events from all calls reach one
        // object.
        val listener = target as EventListener
        return listener
    }
}

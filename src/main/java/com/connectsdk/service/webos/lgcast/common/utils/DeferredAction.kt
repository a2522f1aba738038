/*
 * A Runnable that keeps a mode, an index and three untyped slots, and when run performs one
 * deferred job chosen by mode. Mode 0 calls AppUtil.a, mode 1 runs an uploader step for a
 * transport context, and mode 2 or any other mode places an annotation icon on a time bar. Each
 * constructor fixes which value goes into which slot, and run casts them back, so mode and slot
 * order must agree.
 */
package com.connectsdk.service.webos.lgcast.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.calnenex.app.Logger
import com.calnenex.player.CalneNexPlayer
import com.calnenex.player.CalnenexPlayerVideoDetailPage
import com.calnenex.server.pogo.VideoAnnotationInfo
import com.calnenex.views.playercustomview.CustomTimeBar
import java.util.Objects

class DeferredAction : Runnable {
    val mode: Int
    val index: Int
    val first: Any?
    val second: Any?
    val third: Any?
    constructor(context: Context, text: String?, args: Array<Any?>?, index: Int) {
        this.mode = 0
        this.index = index
        this.first = context
        this.second = text
        this.third = args
    }

    constructor(uploader: Uploader, transportContext: TransportContext, index: Int, runnable: Runnable?) {
        this.mode = 1
        this.index = index
        this.first = uploader
        this.second = transportContext
        this.third = runnable
    }

    /**
     * mode comes from the caller. Mode 2 expects first to be the CalneNexPlayer, second the
     * ImageView and third the CustomTimeBar. Any mode other than 0, 1 or 2 expects the reverse
     * order, with first being the detail page.
     */
    constructor(player: Any, index: Int, view: View, otherView: View, mode: Int) {
        this.mode = mode
        this.index = index
        this.first = player
        this.second = view
        this.third = otherView
    }

    override fun run() {
        when (this.mode) {
            0 -> {
                AppUtil.a((first as Context), second as String?, third as Array<Any?>?, index)
            }
            2 -> {
                // A null annotation, or a start time for which parseVideoDuration returns null,
                // leaves the bar position unchanged; the icon is still added.
                val annotationObj = (first as CalneNexPlayer).annotations!![index] as VideoAnnotationInfo?
                val position = com.calnenex.helper.TimerUtil.parseVideoDuration(annotationObj?.startTime)
                if (position != null) {
                    (third as CustomTimeBar).setPosition(position.toLong())
                }

                (second as ImageView).setImageDrawable(ContextCompat.e(this.first.activity, 2131231213))
                // Reads the scrubber position after setPosition and shifts the icon 8 pixels past
                // it; a scrubber at 120 puts the icon at 128.
                second.setTranslationX((third as CustomTimeBar).scrubberWindowPosition.toFloat() + 8)
                this.first.annotationContainer?.addView(second)
                // Player icons are kept in annotationViews under their index; detail-page icons go
                // into annotationIcons.
                this.first.annotationViews.put(index, second)
            }
            1 -> {
                val uploader = this.first as Uploader
                val transportContext = this.second as TransportContext
                val runnable = this.third as Runnable
                val guard = uploader.f
                try {
                    Objects.requireNonNull(uploader.c)
                    guard.b(androidx.core.view.inputmethod.b(uploader.c, 10))
                    val activeNetworkInfo = (uploader.a.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    // A null active network counts as disconnected and takes the guarded branch.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        guard.b(com.facebook.internal.a_2(uploader, this.index, transportContext))
                    } else {
                        uploader.a(transportContext, this.index)
                    }
                } catch (e: SynchronizationException) {
                    // On SynchronizationException the context is passed to uploader.d with index +
                    // 1, so 2 becomes 3.
                    uploader.d.a(transportContext, this.index + 1)
                } finally {
                    // Being in finally, the runnable runs after every outcome, including a caught
                    // SynchronizationException.
                    runnable.run()
                }
            }
            else -> {
                val annotationObj2 = (first as CalnenexPlayerVideoDetailPage).annotations!![index] as VideoAnnotationInfo?
                val position = com.calnenex.helper.TimerUtil.parseVideoDuration(annotationObj2?.startTime)
                if (position != null) {
                    (second as CustomTimeBar).setPosition(position.toLong())
                }
                // Logs the scrubber position after setPosition and before the icon is placed.
                Logger.logInfo("SCRUBBER_POSITION::" + (second as CustomTimeBar).scrubberWindowPosition);

                (third as ImageView).setImageDrawable(ContextCompat.e(this.first.activity, 2131231213))
                third.setTranslationX((second as CustomTimeBar).scrubberWindowPosition.toFloat() + 8)
                this.first.annotationContainer?.addView(third)
                this.first.annotationIcons.put(this.index, third)
            }
        }
    }
}

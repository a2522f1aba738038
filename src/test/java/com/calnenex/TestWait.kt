package com.calnenex

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (background calls to the backend stand-in finish meanwhile). */
fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/**
 * Runs the main looper's tasks one at a time, laying [list] out whole after each, until [condition] has held for 300 ms.
 * A device may lay a changed list out between any two tasks: the layout that a change asks for comes before the tasks
 * posted after it, and frames come between tasks.
 */
fun stepUntil(what: String, list: () -> RecyclerView?, condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 30_000
    var since = Long.MAX_VALUE
    while (true) {
        list()?.run { measure(0, 0); layout(0, 0, 1080, 20000) }
        val now = System.currentTimeMillis()
        since = if (condition()) minOf(since, now) else Long.MAX_VALUE
        if (now - since >= 300) return
        check(now < end) { "timed out waiting for $what" }
        if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
    }
}

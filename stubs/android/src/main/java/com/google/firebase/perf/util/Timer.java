/*
 * Stand-in for firebase-perf's util.Timer (firebase-perf is not served by the registry here): a start
 * time and the microseconds since it, as AppUtils reads them.
 */
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    private long startMicros;

    public Timer() { reset(); }

    public void reset() { startMicros = SystemClock.elapsedRealtimeNanos() / 1000; }

    public long getDurationMicros() { return SystemClock.elapsedRealtimeNanos() / 1000 - startMicros; }
}

/*
 * Stand-in for ExoPlayer's extension-cronet CronetUtil (not served by the registry here): there is no
 * Cronet provider, so no engine is built and callers use their non-Cronet fallback.
 */
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;

public final class CronetUtil {
    private CronetUtil() { }

    /** null: no Cronet provider is available. */
    public static CronetEngine buildCronetEngine(Context context) {
        return null;
    }
}

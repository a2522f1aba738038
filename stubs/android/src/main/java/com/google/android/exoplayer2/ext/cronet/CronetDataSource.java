/*
 * Stand-in for ExoPlayer's extension-cronet CronetDataSource (not served by the registry here): its
 * Factory hands the HTTP work on to ExoPlayer's DefaultHttpDataSource.
 */
package com.google.android.exoplayer2.ext.cronet;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.chromium.net.CronetEngine;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CronetDataSource {
    private CronetDataSource() { }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();

        public Factory(CronetEngine cronetEngine, Executor executor) { }

        @Override
        public HttpDataSource createDataSource() { return http.createDataSource(); }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            http.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }
    }
}

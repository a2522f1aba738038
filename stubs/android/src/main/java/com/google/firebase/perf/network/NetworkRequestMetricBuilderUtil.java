/*
 * Stand-in for firebase-perf's network.NetworkRequestMetricBuilderUtil (firebase-perf is not served by
 * the registry here): closing a failed request's trace.
 */
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() { }

    /** Marks the request as failed on the client side and closes its trace. */
    public static void logError(NetworkRequestMetricBuilder builder) {
        if (!builder.hasNetworkClientError()) builder.setNetworkClientErrorReason();
        builder.build();
    }
}

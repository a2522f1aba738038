/*
 * Stand-in for firebase-perf's metrics.NetworkRequestMetricBuilder (firebase-perf is not served by the
 * registry here): the values of one network request's trace, kept locally; nothing is uploaded.
 */
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {
    private boolean networkClientError;

    /** Nothing is uploaded, so the time is not kept. */
    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        return this;
    }

    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        networkClientError = true;
        return this;
    }

    public boolean hasNetworkClientError() { return networkClientError; }

    /** Closes the trace; nothing is uploaded. */
    public void build() { }
}

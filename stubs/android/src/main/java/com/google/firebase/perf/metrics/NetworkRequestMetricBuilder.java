/*
 * Stand-in for firebase-perf's metrics.NetworkRequestMetricBuilder (firebase-perf is not served by the
 * registry here): the values of one network request's trace, kept locally; nothing is uploaded.
 */
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {
    private long timeToResponseCompletedMicros = -1;
    private boolean networkClientError;
    private boolean logged;

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        timeToResponseCompletedMicros = micros;
        return this;
    }

    public long getTimeToResponseCompletedMicros() { return timeToResponseCompletedMicros; }

    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        networkClientError = true;
        return this;
    }

    public boolean hasNetworkClientError() { return networkClientError; }

    /** Closes the trace; a later build changes nothing. */
    public void build() { logged = true; }

    public boolean isLogged() { return logged; }
}

/*
 * Combines two deferred handlers into one, passing each provider it receives to both, the first
 * one always before the second.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ChainedDeferredHandler implements Deferred.DeferredHandler {
    public final Deferred.DeferredHandler first;
    public final Deferred.DeferredHandler second;

    public ChainedDeferredHandler(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void handle(Provider provider) {
        // If the first handler throws, the exception propagates and the second never sees this
        // provider.
        first.handle(provider);
        second.handle(provider);
    }
}

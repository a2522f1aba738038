package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class e_2 implements Deferred.DeferredHandler {
    public final Deferred.DeferredHandler a;
    public final Deferred.DeferredHandler c;

    public e_2(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
        this.a = first;
        this.c = second;
    }

    /**
     * Calls both handlers in order; if the first throws, the second never runs.
     */
    @Override
    public final void handle(Provider provider) {
        a.handle(provider);
        c.handle(provider);
    }
}

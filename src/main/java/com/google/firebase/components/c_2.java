package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Runs one of three deferred actions; kind decides how target and argument are cast.
 */
public final class c_2 implements Runnable {
    public final int a;
    public final Object d;
    public final Object c;

    public c_2(Object target, int kind, Object argument) {
        this.a = kind;
        this.d = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                OptionalProvider optionalProvider = (OptionalProvider) d;
                Provider provider = (Provider) c;
                // Kind 0 is set-once: once a provider is set, another call throws. The pending
                // handler runs after the provider's lock is released.
                optionalProvider.set(provider);
                return;

            case 1:
                LazySet lazySet = (LazySet) d;
                Provider provider0 = (Provider) c;
                // Until the set is built, providers go in unresolved; afterwards each is resolved,
                // inside the lock, into the set.
                lazySet.add(provider0);
                return;

            default:
                // Any other kind: target is a map entry whose key handles the event.
                Map.Entry entry = (Map.Entry) d;
                Event event = (Event) c;
                ((EventHandler) entry.getKey()).handle(event);
                return;
        }
    }
}

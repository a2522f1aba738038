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
                // Kind 0 is set-once: after b holds a provider, another call throws.
                if (optionalProvider.b != OptionalProvider.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler handler;
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                // Runs after the lock is released, so handler code never holds the provider's
                // lock.
                handler.e(provider);
                return;

            case 1:
                LazySet lazySet = (LazySet) d;
                Provider provider0 = (Provider) c;
                Object value = provider0;
                synchronized (lazySet) {
                    Set target;
                    // Until b exists, providers go unresolved into a; afterwards each is resolved,
                    // inside the lock, into b.
                    if (lazySet.b == null) {
                        target = lazySet.a;
                    } else {
                        target = lazySet.b;
                        value = provider0.get();
                    }
                    target.add(value);
                }
                return;

            default:
                // Any other kind: target is a map entry whose key handles the event.
                Map.Entry entry = (Map.Entry) d;
                Event event = (Event) c;
                ((EventHandler) entry.getKey()).a(event);
                return;
        }
    }
}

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
public final class DeferredComponentAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredComponentAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                OptionalProvider optionalProvider = (OptionalProvider) target;
                Provider provider = (Provider) argument;
                // Kind 0 is set-once: once a provider is set, another call throws. The pending
                // handler runs after the provider's lock is released.
                optionalProvider.set(provider);
                return;

            case 1:
                LazySet lazySet = (LazySet) target;
                Provider setProvider = (Provider) argument;
                // Until the set is built, providers go in unresolved; afterwards each is resolved,
                // inside the lock, into the set.
                lazySet.add(setProvider);
                return;

            default:
                // Any other kind: target is a map entry whose key handles the event.
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) argument;
                ((EventHandler) entry.getKey()).handle(event);
                return;
        }
    }
}

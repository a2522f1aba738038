package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Each get() builds a fresh RestrictedComponentContainer, so nothing is cached here.
 */
public final class b implements Provider {
    public final ComponentRuntime a;
    public final Component b;

    @Override
    public final Object get() {
        ComponentRuntime runtime = this.a;
        // Throws NullPointerException early when the runtime is null; the result is discarded.
        runtime.getClass();
        Component component = this.b;
        return component.getFactory().create(
                new RestrictedComponentContainer(component, runtime));
    }

    public b(ComponentRuntime runtime, Component component) {
        this.a = runtime;
        this.b = component;
    }
}

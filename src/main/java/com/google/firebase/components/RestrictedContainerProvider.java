/*
 * Each get() call gives the component's factory a new RestrictedComponentContainer that wraps this
 * component and runtime, and returns what the factory creates.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class RestrictedContainerProvider implements Provider {
    public final ComponentRuntime runtime;
    public final Component component;

    @Override
    public final Object get() {
        ComponentRuntime runtime = this.runtime;
        // getClass() throws NullPointerException when runtime is null, before any container is
        // built.
        runtime.getClass();
        Component component = this.component;
        return component.getFactory().create(
                new RestrictedComponentContainer(component, runtime));
    }

    public RestrictedContainerProvider(ComponentRuntime runtime, Component component) {
        this.runtime = runtime;
        this.component = component;
    }
}

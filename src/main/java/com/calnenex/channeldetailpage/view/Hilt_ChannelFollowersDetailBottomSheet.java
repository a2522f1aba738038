/*
 * Adds Hilt dependency injection to a bottom-sheet fragment. The first onAttach builds a context
 * wrapper tied to a lazily created FragmentComponentManager, then runs the injector once.
 * getContext and onGetLayoutInflater hand out that wrapper so the fragment and its inflated views
 * resolve Hilt bindings. The view-model factory is routed through Hilt's default factories as
 * well.
 */
package com.calnenex.channeldetailpage.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calnenex.bottomsheet.view.BaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChannelFollowersDetailBottomSheet extends BaseBottomSheetFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean usesContextFix;

    /**
     * Idempotent: the wrapper is built once, from the base fragment context, and reused by both
     * onAttach overloads and getContext.
     */
    public final void initContextWrapper() {
        // Initialize a ContextWrapper for ViewComponentManager to use for its Context
        if (contextWrapper == null) {
            Context context = super.getContext();       // BaseBottomSheetFragment
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a fragment that already has a wrapper is attached to a different activity, as
        // happens if the instance is retained across a recreation.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag keeps injection to a single run when both onAttach overloads are called or the
        // fragment is attached again.
        if (!injected) {
            injected = true;
            ChannelFollowersDetailBottomSheet_GeneratedInjector injector = (ChannelFollowersDetailBottomSheet_GeneratedInjector) generatedComponent();
            ChannelFollowersDetailBottomSheet sheet = (ChannelFollowersDetailBottomSheet) this;
            injector.injectChannelFollowersDetailBottomSheet();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ChannelFollowersDetailBottomSheet_GeneratedInjector injector = (ChannelFollowersDetailBottomSheet_GeneratedInjector) generatedComponent();
            ChannelFollowersDetailBottomSheet sheet = (ChannelFollowersDetailBottomSheet) this;
            injector.injectChannelFollowersDetailBottomSheet();
        }
    }

    /** @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state. */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState); // BaseBottomSheetFragment
        // The inflater is cloned with a component-aware wrapper, so views inflated for this
        // fragment receive the Hilt context instead of the raw one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** @return Return the Context this fragment is currently associated with. */
    @Override
    public final Context getContext() {
        // Returns null only while the base fragment is detached and usesContextFix is false;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !usesContextFix) {    // BaseBottomSheetFragment
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Called for its side effect: it guarantees the componentManager field is set before it is
        // read.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a dedicated lock object, so at most one
        // FragmentComponentManager is ever assigned.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models can be created through Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Sets up Hilt injection for a fragment subclass: on attach it builds a fragment component and
 * runs the generated injector at most once per instance. The component manager is created lazily
 * under a lock and shared by componentManager and generatedComponent, and the injector is obtained
 * by casting the component it returns. The context wrapper and its flag are set together, once, by
 * prepareContextWrapper, so both onAttach overloads and getContext share one wrapper. Layout
 * inflation and default ViewModel creation are also routed through Hilt.
 */
package com.calnenex.channeldetailpage.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calnenex.helper.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that sets up Hilt injection on attach.
 */
public abstract class Hilt_ChannelDetailVideoFragment extends BaseFragment implements GeneratedComponentManagerHolder {

  /** The ViewComponentManager Fragment wrapper. */
  public ContextWrapper contextWrapper;

  /* Whether FragmentGetContextFix is enabled for this fragment's context. */
  public boolean contextFixApplied;

  /**
   * Volatile so that a manager built under the lock in generatedComponent() is seen fully built by threads that
   * skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Dedicated monitor for the double-checked creation in generatedComponent; final, so every
   * thread locks the same object.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set to true before the injector runs and never reset here, so a later attach or the other
   * onAttach overload skips injection.
   */
  public boolean injectionStarted = false;

  /**
   * Builds the manager on first use, through generatedComponent.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Unlocked fast path once the manager exists; the inner check repeats the test under the lock
    // so two threads that both saw null build only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private void prepareContextWrapper() {
    // Only the first call builds the wrapper; later calls keep that wrapper and flag even if the
    // base context has since changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // On a repeat attach, the cached wrapper must resolve to the activity now being attached; a
    // different activity makes checkState fail, since the wrapper would still point at the old
    // one.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    prepareContextWrapper();
    // The wrapper is ready before injection, so injected code that reads getContext gets the
    // wrapper.
    if (!injectionStarted) {
      injectionStarted = true;
      ChannelDetailVideoFragment_GeneratedInjector injector = (ChannelDetailVideoFragment_GeneratedInjector) generatedComponent();
      ChannelDetailVideoFragment fragment = (ChannelDetailVideoFragment) this;
      injector.injectChannelDetailVideoFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, nothing here compares a cached wrapper with the new context.
    prepareContextWrapper();
    if (!injectionStarted) {
      injectionStarted = true;
      ChannelDetailVideoFragment_GeneratedInjector injector = (ChannelDetailVideoFragment_GeneratedInjector) generatedComponent();
      ChannelDetailVideoFragment fragment = (ChannelDetailVideoFragment) this;
      injector.injectChannelDetailVideoFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a fresh Hilt context wrapper, so views inflated through it
    // get a context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // With no base context and the stored flag false, null is returned; otherwise the cached
    // wrapper is returned, built here if no attach has built it yet.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    prepareContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the default factory as its delegate, so default ViewModel
    // requests pass through Hilt first.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

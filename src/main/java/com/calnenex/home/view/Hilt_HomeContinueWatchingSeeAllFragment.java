/*
 * Base class that wires HomeContinueWatchingSeeAllFragment into Hilt. On attach it builds a
 * context wrapper and then injects the fragment once through its FragmentComponentManager, which
 * is created lazily under a lock. getContext and the layout inflater both hand out wrappers bound
 * to this fragment rather than the raw host context.
 */
package com.calnenex.home.view;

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

public abstract class Hilt_HomeContinueWatchingSeeAllFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once by ensureContextWrapper and kept afterwards, so later getContext calls return
   * this same object.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix; while false, getContext returns null once the host context is
   * gone.
   */
  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach always passes because contextWrapper is still null. A later attach passes
    // only if the wrapper resolves to the same activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both onAttach overloads may run for one attach, and this flag keeps injection to one call.
    if (!injected) {
      injected = true;
      ((HomeContinueWatchingSeeAllFragment_GeneratedInjector) generatedComponent()).injectHomeContinueWatchingSeeAllFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((HomeContinueWatchingSeeAllFragment_GeneratedInjector) generatedComponent()).injectHomeContinueWatchingSeeAllFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated for this fragment see a context wrapper tied to
    // it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Example: after detach super.getContext() is null, so with contextFixed false this returns
    // null; with it true, the old wrapper is returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Both values come from the context at first attach and are not recomputed afterwards.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Uses the same double-checked lock pattern as the activity base, so only one
    // FragmentComponentManager is ever stored.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

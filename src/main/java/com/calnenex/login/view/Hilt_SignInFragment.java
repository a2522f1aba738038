/*
 * Abstract fragment base giving SignInFragment Hilt injection. On attach, through either overload,
 * it wraps the host context once and calls inject() a single time via generatedComponent, which is
 * backed by a lazily created, lock-guarded FragmentComponentManager. The context and layout
 * inflater it exposes are Hilt-wrapped, and its default ViewModel factory goes through Hilt, so
 * dependencies resolve through this fragment's component.
 */
package com.calnenex.login.view;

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

public abstract class Hilt_SignInFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void ensureContextWrapper() {
    // Only the first attach creates the wrapper; contextFixed captures the FragmentGetContextFix
    // setting for that context, for later getContext calls.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails on an attach to an activity other than the one the existing wrapper was built for, as
    // a retained fragment would do; the first attach always passes because no wrapper exists yet.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SignInFragment_GeneratedInjector) generatedComponent()).inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped for this fragment, so Hilt lookups made from those
    // views reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SignInFragment_GeneratedInjector) generatedComponent()).inject();
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, super.getContext() is null; if the fix is enabled this returns null,
    // otherwise the earlier wrapper is handed back.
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
}

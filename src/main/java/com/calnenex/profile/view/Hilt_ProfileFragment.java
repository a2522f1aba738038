/*
 * Base class that ProfileFragment extends to get Hilt injection. On attach it wraps the host
 * context with this fragment's component, then injects once through the fragment component, which
 * a lazily created FragmentComponentManager holds. getContext and the layout inflater both hand
 * out that wrapped context, so code and views reached through them see the fragment component. A
 * second attach to a different activity fails a precondition, because the cached wrapper still
 * points at the first one.
 */
package com.calnenex.profile.view;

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

public abstract class Hilt_ProfileFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Read once, together with the wrapper. When true, getContext keeps returning the cached wrapper
   * after super.getContext() becomes null.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * androidx's onAttach(Context) also calls onAttach(Activity), so initialize can run twice per
   * attach; this flag keeps injection to one run.
   */
  public boolean injected = false;

  private void initialize() {
    if (!injected) {
      injected = true;
      ProfileFragment_GeneratedInjector injector = (ProfileFragment_GeneratedInjector) generatedComponent();
      ProfileFragment fragment = (ProfileFragment) this;
      injector.injectProfile();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Example: first attached to activity A, then to B. findActivity(wrapper) gives A, which is
    // not B, so the check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    initialize();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    initialize();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper. Later calls keep it, even if the fragment's base
    // context has changed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // While detached this returns null, as a plain fragment would, unless the fix flag is
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a component wrapper, so views inflated with it can reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Called only for its side effect of creating the manager, so the field returned is never
    // null.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field: only one thread creates the manager, and later
    // calls skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

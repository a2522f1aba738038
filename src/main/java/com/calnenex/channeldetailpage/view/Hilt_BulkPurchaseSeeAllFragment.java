/*
 * Base class that hooks BulkPurchaseSeeAllFragment into Hilt. A FragmentComponentManager is
 * created lazily under a lock and yields the component; the first onAttach casts it to the
 * fragment's injector and injects once. Attaching also caches a context wrapper that getContext
 * returns, and the inflater and default ViewModel factory are routed through Hilt too.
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

public abstract class Hilt_BulkPurchaseSeeAllFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread reading it without the lock sees a fully built manager; it is assigned
   * only inside generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so injection runs at most once per instance, even if it throws
   * or both onAttach overloads run for one attach.
   */
  public boolean injected = false;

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
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // one stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ContextWrapper contextWrapper;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when a wrapper from an earlier attach points at a different
    // activity, so the instance cannot be reattached elsewhere.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      BulkPurchaseSeeAllFragment_GeneratedInjector injector = (BulkPurchaseSeeAllFragment_GeneratedInjector) generatedComponent();
      // Fails fast if this is not a BulkPurchaseSeeAllFragment.
      BulkPurchaseSeeAllFragment fragment = (BulkPurchaseSeeAllFragment) this;
      injector.injectBulkPurchaseSeeAllFragment();
    }
  }

  private void initContextWrapper() {
    // Only the first call builds anything, so the wrapper and contextFixed keep the values from
    // the first attach.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a new wrapper, so views this inflater creates can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      BulkPurchaseSeeAllFragment_GeneratedInjector injector = (BulkPurchaseSeeAllFragment_GeneratedInjector) generatedComponent();
      // Fails fast if this is not a BulkPurchaseSeeAllFragment.
      BulkPurchaseSeeAllFragment fragment = (BulkPurchaseSeeAllFragment) this;
      injector.injectBulkPurchaseSeeAllFragment();
    }
  }

  public boolean contextFixed;

  @Override
  public final Context getContext() {
    // With no host context and contextFixed false this returns null; otherwise the cached wrapper
    // comes back, even after detach.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

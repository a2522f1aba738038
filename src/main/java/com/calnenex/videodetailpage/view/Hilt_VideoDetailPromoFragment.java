/*
 * Plugs the promo fragment, built on BaseFragment, into Hilt's fragment component. The
 * FragmentComponentManager is made on first request behind a lock, and the host context is wrapped
 * once for getContext and inflation. Both attach paths build the wrapper, cast the component to
 * the injector and call inject, with the injected flag keeping it to one call per instance.
 * ViewModels are built through Hilt's fragment factory over the default.
 */
package com.calnenex.videodetailpage.view;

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

public abstract class Hilt_VideoDetailPromoFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Null until generatedComponent runs for the first time; volatile so the check before the lock
   * reads a complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Locking happens only while the manager is unset, and the repeated null check inside keeps
      // two threads from each building one.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Built lazily by initializeComponentContext, then reused; this class never sets it back to
   * null.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // When the host context is gone this returns null, except with the context fix disabled, where
    // the wrapper from an earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects attaching to a second, different activity, because the stored wrapper would still
    // lead to the first activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      VideoDetailPromoFragment_GeneratedInjector injector = (VideoDetailPromoFragment_GeneratedInjector) generatedComponent();
      VideoDetailPromoFragment fragment = (VideoDetailPromoFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The same flag is used by both onAttach overloads, so the fragment is injected only once.
    if (!injected) {
      injected = true;
      VideoDetailPromoFragment_GeneratedInjector injector = (VideoDetailPromoFragment_GeneratedInjector) generatedComponent();
      VideoDetailPromoFragment fragment = (VideoDetailPromoFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context is a wrapper tied to this fragment, so views it inflates can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

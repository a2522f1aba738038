/*
 * Abstract Hilt base for the channel-detail videos see-all fragment. generatedComponent builds one
 * FragmentComponentManager on first use and returns its component. Both onAttach overloads cast
 * that component to ChannelDetailVideosSeeAllFragment_GeneratedInjector to inject once.
 * ensureContext must run before contextWrapper or contextFixed are read, and the Activity overload
 * of onAttach refuses a different activity on reattach.
 */
package com.calnenex.seeall.view;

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

public abstract class Hilt_ChannelDetailVideosSeeAllFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Read without the lock in generatedComponent, so it is volatile to publish the finished
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before inject and never reset, so repeated attaches do not inject twice.
   */
  public boolean injected = false;

  public boolean contextFixed;

  /**
   * Only the first call builds the wrapper and records contextFixed; later calls change nothing.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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
    // Once the manager exists no lock is taken; the inner check keeps two racing threads from each
    // creating one.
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
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean sameActivity = true;
    ContextWrapper fragmentContextWrapper = this.contextWrapper;
    // With no stored wrapper this is a first attach and passes; otherwise the wrapper's activity
    // must be the one now given.
    if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
      sameActivity = false;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      ((ChannelDetailVideosSeeAllFragment_GeneratedInjector) generatedComponent()).inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // This overload does no activity comparison; only the injected flag stops a second injection.
    ensureContext();
    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      ((ChannelDetailVideosSeeAllFragment_GeneratedInjector) generatedComponent()).inject();
    }
  }

  @Override
  public final Context getContext() {
    // Without a host context the wrapper is only handed out when the getContext fix is disabled.
    if (super.getContext() == null && !this.contextFixed) {
      return null;
    }
    // contextFixed is set only inside ensureContext, so if it is true the wrapper already exists
    // and this call just returns it.
    ensureContext();
    return this.contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

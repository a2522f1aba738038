/*
 * Abstract fragment base that connects its subclass to Hilt's fragment component. On the first
 * attach it builds a component-backed context wrapper and then asks the injector entry point
 * exactly once. getContext, the layout inflater and the default ViewModel factory all go through
 * that component-aware context or factory. The component manager is created lazily under a lock
 * and shared by every later caller, and onAttach(Activity) rejects a second attach to a different
 * activity.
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

public abstract class Hilt_ProfileMyHistoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   /**
    * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext reads
    * it to decide whether a detached fragment returns null.
    */
   public boolean contextFixApplied;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Guards injection so it runs once per instance, even if both onAttach overloads run.
    */
   public boolean injected = false;

   @Override
   public final FragmentComponentManager componentManager() {
      // Called only for its side effect of creating componentManager if it is still null.
      generatedComponent();
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile read skips the lock once set, and the second check
      // stops two threads from each building a manager.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   private void initializeComponentContext() {
      // The wrapper is built only once, so it stays bound to whatever context the fragment had at
      // its first use.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper printAttachContext = this.contextWrapper;
      boolean checkArgument;
      // Passes when no wrapper exists yet or its activity matches; a different activity means a
      // retained instance is being reattached.
      if (printAttachContext != null && FragmentComponentManager.findActivity(printAttachContext) != activity) {
         checkArgument = false;
      } else {
         checkArgument = true;
      }

      Preconditions.checkState(checkArgument, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // The flag is set before the injector call, so a repeat attach never asks the component
      // twice.
      if (!this.injected) {
         this.injected = true;
         ProfileMyHistoryFragment_GeneratedInjector injector = (ProfileMyHistoryFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfileMyHistoryFragment fragment = (ProfileMyHistoryFragment)this;
         injector.injectMyHistory();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // A fresh wrapper on each call lets views inflated by this fragment resolve bindings from
      // its component.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ProfileMyHistoryFragment_GeneratedInjector injector = (ProfileMyHistoryFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfileMyHistoryFragment fragment = (ProfileMyHistoryFragment)this;
         injector.injectMyHistory();
      }

   }

   @Override
   public final Context getContext() {
      // Example: detached with the flag false gives null; otherwise the cached wrapper is
      // returned, and it is created on demand if missing.
      if (super.getContext() == null && !this.contextFixApplied) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is passed in as the fallback that Hilt's fragment factory wraps.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

/*
 * Abstract base that joins its subclass to Hilt's fragment component. On attach it creates a
 * component context wrapper once and performs a single injection through the entry point.
 * getContext returns that wrapper, inflaters are cloned with a component-aware context, and
 * ViewModels use Hilt's fragment factory. The component manager is shared and created lazily under
 * a lock. Attaching the same instance to a second activity is rejected in onAttach(Activity).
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

public abstract class Hilt_ProfilePaymentHistoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   /**
    * Result of isFragmentGetContextFixDisabled; when false, a fragment without a base context
    * reports a null context.
    */
   public boolean contextFixApplied;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Keeps injection to one run per instance across repeated or paired onAttach calls.
    */
   public boolean injected = false;

   @Override
   public final FragmentComponentManager componentManager() {
      // Call made for its effect: it creates the manager on first use.
      generatedComponent();
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      // Unlocked fast path once set; the locked recheck prevents creating two managers when
      // threads race.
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
      // Cached after the first call, so the wrapper keeps the first context it saw.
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
      // A mismatch means this instance was kept across an activity change, which the next
      // precondition rejects.
      if (printAttachContext != null && FragmentComponentManager.findActivity(printAttachContext) != activity) {
         checkArgument = false;
      } else {
         checkArgument = true;
      }

      Preconditions.checkState(checkArgument, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // The flag is flipped first, so a second attach skips the injector call.
      if (!this.injected) {
         this.injected = true;
         ProfilePaymentHistoryFragment_GeneratedInjector injector = (ProfilePaymentHistoryFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfilePaymentHistoryFragment fragment = (ProfilePaymentHistoryFragment)this;
         injector.injectPaymentHistory();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // A new wrapper is made on each inflater request rather than reusing contextWrapper.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ProfilePaymentHistoryFragment_GeneratedInjector injector = (ProfilePaymentHistoryFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfilePaymentHistoryFragment fragment = (ProfilePaymentHistoryFragment)this;
         injector.injectPaymentHistory();
      }

   }

   @Override
   public final Context getContext() {
      // A detached fragment gives null unless the stored flag is true; in that case, or once
      // attached, the wrapper is returned.
      if (super.getContext() == null && !this.contextFixApplied) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Falls back to the superclass default factory inside Hilt's fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

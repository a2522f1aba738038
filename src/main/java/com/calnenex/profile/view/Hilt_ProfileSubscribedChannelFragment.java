/*
 * Abstract base that lets its subclass receive Hilt injection from the fragment component. The
 * first attach builds a context wrapper tied to that component and triggers the entry point once.
 * After that, getContext hands out the wrapper, layout inflation uses a component-aware clone, and
 * ViewModel creation goes through Hilt's fragment factory. One component manager is created lazily
 * under a lock. onAttach(Activity) fails if the instance returns under a different activity.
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

public abstract class Hilt_ProfileSubscribedChannelFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   /**
    * Filled from isFragmentGetContextFixDisabled when the wrapper is built; getContext reads it
    * when there is no base context.
    */
   public boolean contextFixApplied;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Once true, further onAttach calls skip injection.
    */
   public boolean injected = false;

   @Override
   public final FragmentComponentManager componentManager() {
      // Forces lazy creation of the manager before returning the field.
      generatedComponent();
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on a volatile field: a single manager is created even if threads
      // race on the first call.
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
      // A no-op after the first call; the wrapper and flag reflect the context at that moment.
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
      // The check passes on a first attach (no wrapper yet) or a same-activity reattach, and fails
      // for any other activity.
      if (printAttachContext != null && FragmentComponentManager.findActivity(printAttachContext) != activity) {
         checkArgument = false;
      } else {
         checkArgument = true;
      }

      Preconditions.checkState(checkArgument, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Whichever overload runs first injects; the other sees the flag and skips it.
      if (!this.injected) {
         this.injected = true;
         ProfileSubscribedChannelFragment_GeneratedInjector injector = (ProfileSubscribedChannelFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfileSubscribedChannelFragment fragment = (ProfileSubscribedChannelFragment)this;
         injector.injectSubscribedChannel();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Wrapping the inflater's context exposes component bindings to inflated views.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ProfileSubscribedChannelFragment_GeneratedInjector injector = (ProfileSubscribedChannelFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfileSubscribedChannelFragment fragment = (ProfileSubscribedChannelFragment)this;
         injector.injectSubscribedChannel();
      }

   }

   @Override
   public final Context getContext() {
      // With no base context and a false flag the result is null; otherwise the wrapper is created
      // if needed and returned.
      if (super.getContext() == null && !this.contextFixApplied) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The default factory from the superclass stays as the fallback under Hilt's fragment
      // factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

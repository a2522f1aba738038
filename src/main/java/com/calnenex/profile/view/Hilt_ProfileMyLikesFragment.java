/*
 * Abstract base that makes its subclass a Hilt fragment. The first onAttach wraps the host context
 * with the fragment component and calls the injector entry point once. getContext, inflation and
 * the default ViewModel factory then reuse that component-aware setup. The single component
 * manager is built lazily under a lock, and onAttach(Activity) refuses to reattach the instance to
 * another activity.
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

public abstract class Hilt_ProfileMyLikesFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper contextWrapper;
   /**
    * Stores isFragmentGetContextFixDisabled for the first context; getContext uses it when the
    * superclass context is null.
    */
   public boolean contextFixApplied;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Set true before injecting, so the injector is asked only once for this instance.
    */
   public boolean injected = false;

   @Override
   public final FragmentComponentManager componentManager() {
      // Invoked only to make sure componentManager exists before it is returned.
      generatedComponent();
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      // The volatile field plus the second null check inside the lock ensure one manager, even
      // under concurrent first calls.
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
      // Runs only while the wrapper is null, so later calls keep the context captured first.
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
      // Fails only when a wrapper already exists and it resolves to an activity other than the one
      // passed in.
      if (printAttachContext != null && FragmentComponentManager.findActivity(printAttachContext) != activity) {
         checkArgument = false;
      } else {
         checkArgument = true;
      }

      Preconditions.checkState(checkArgument, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Both onAttach overloads share this guard, so running both still injects once.
      if (!this.injected) {
         this.injected = true;
         ProfileMyLikesFragment_GeneratedInjector injector = (ProfileMyLikesFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfileMyLikesFragment fragment = (ProfileMyLikesFragment)this;
         injector.injectMyLikes();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with a component wrapper makes inflated views see this fragment's
      // bindings.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ProfileMyLikesFragment_GeneratedInjector injector = (ProfileMyLikesFragment_GeneratedInjector)this.generatedComponent();
         // Ensures this instance is the concrete fragment type
         ProfileMyLikesFragment fragment = (ProfileMyLikesFragment)this;
         injector.injectMyLikes();
      }

   }

   @Override
   public final Context getContext() {
      // Returns null only when the fragment has no base context and the stored flag is false;
      // otherwise it returns the lazily built wrapper.
      if (super.getContext() == null && !this.contextFixApplied) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory is layered over the factory from the superclass.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

package com.calnenex.home.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.calnenex.helper.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for DashboardActivity that injects it when a context first becomes available. It
 * lazily builds one ActivityComponentManager under a lock and supplies a Hilt-aware default
 * ViewModel factory.
 */
public abstract class Hilt_DashboardActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DashboardActivity() {
    super();
    // The listener can fire more than once, so the injected flag limits injection to the first
    // call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            if (injected) {
              return;
            }
            // Inject here
            injected = true;
            ((DashboardActivity_GeneratedInjector) generatedComponent()).injectDashboardActivity();
          }
        });
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt can build injected ViewModels and fall back to the
    // default for others.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Called for its side effect, so componentManager is non-null before it is read.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: volatile makes the instance built inside the lock visible to other
    // threads, and the second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

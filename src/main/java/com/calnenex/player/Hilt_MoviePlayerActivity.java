/*
 * Base class that MoviePlayerActivity extends to get Hilt injection. Its constructor registers a
 * listener that runs injection once, when a context first becomes available. The injector is
 * obtained from the activity component, held by a lazily created ActivityComponentManager that
 * generatedComponent also reads. The view model factory is wrapped so view models can come from
 * that component.
 */
package com.calnenex.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.calnenex.helper.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MoviePlayerActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager hands other threads a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stays true after the first run, so a later context-available callback does not inject again.
   */
  public boolean injected = false;

  public Hilt_MoviePlayerActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          // The cast works only because the activity component implements
          // MoviePlayerActivity_GeneratedInjector.
          MoviePlayerActivity_GeneratedInjector injector = (MoviePlayerActivity_GeneratedInjector) generatedComponent();
          MoviePlayerActivity activity = (MoviePlayerActivity) Hilt_MoviePlayerActivity.this;
          injector.injectMoviePlayerActivity();
        }
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Super's factory is passed along as the fallback for view models the component does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

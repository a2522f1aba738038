/*
 * Application base class that owns the root component. Its supplier builds a SingletonCImpl from
 * an ApplicationContextModule wrapping this application plus a Module, and onCreate triggers
 * injection once before calling the superclass.
 */
package com.calnenex.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AppController extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        DaggerAppController_HiltComponents_SingletonC.Builder builder = new DaggerAppController_HiltComponents_SingletonC.Builder();
        ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_AppController.this);
        // The builder is new, so the field is always null here and a default Module is always
        // supplied.
        if (builder.module == null) {
          builder.module = new com.calnenex.injection.Module();
        }
        return new DaggerAppController_HiltComponents_SingletonC.SingletonCImpl(applicationContextModule, builder.module);
      }
    });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Guards onCreate so that injectAppController runs at most once per instance.
   */
  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((AppController_GeneratedInjector) generatedComponent()).injectAppController();
    }
    super.onCreate();
  }
}

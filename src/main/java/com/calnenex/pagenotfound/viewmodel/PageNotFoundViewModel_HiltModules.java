/*
 * Holds two empty Dagger modules tied to PageNotFoundViewModel, both installed in the
 * activity-retained component, so bindings for that view model are registered in that component.
 */
package com.calnenex.pagenotfound.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PageNotFoundViewModel.class
)
public final class PageNotFoundViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

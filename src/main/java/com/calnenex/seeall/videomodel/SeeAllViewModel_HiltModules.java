/*
 * Holds two empty Dagger modules for SeeAllViewModel, with BindsModule installed in
 * SingletonComponent and KeyModule in ViewModelComponent, both linked back to SeeAllViewModel by
 * OriginatingElement.
 */
package com.calnenex.seeall.videomodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = SeeAllViewModel.class
)
public final class SeeAllViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Groups two Hilt modules tied to VideoDetailViewModel, one installed in ViewModelComponent and
 * one in ActivityRetainedComponent. Neither declares a binding method, so neither contributes
 * anything by itself.
 */
package com.calnenex.videodetailpage.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = VideoDetailViewModel.class
)
public final class VideoDetailViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

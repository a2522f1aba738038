/*
 * Holds two empty Dagger modules tied to PlayerModel, both installed in the activity-retained
 * component, so bindings for that model are registered in that component.
 */
package com.calnenex.player.playermodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PlayerModel.class
)
public final class PlayerModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}

/*
 * Dagger Factory of String whose get returns the fully qualified class name of ProfileViewModel as
 * a fixed value; its InstanceHolder class is empty.
 */
package com.calnenex.profile.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.calnenex.profile.viewmodel.ProfileViewModel";
  }

  public static final class InstanceHolder {
  }
}

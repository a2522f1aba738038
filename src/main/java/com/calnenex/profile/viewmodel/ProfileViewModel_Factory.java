/*
 * Dagger Factory for ProfileViewModel, the provider type whose get method the dependency graph
 * calls when it needs that view model.
 */
package com.calnenex.profile.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  @Override
  public final ProfileViewModel get() {
    throw null;
  }
}

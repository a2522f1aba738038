/*
 * Dagger Factory for SeeAllViewModel, the provider type whose get method the dependency graph
 * calls when it needs that view model.
 */
package com.calnenex.seeall.videomodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeeAllViewModel_Factory implements Factory<SeeAllViewModel> {
  @Override
  public final SeeAllViewModel get() {
    throw null;
  }
}

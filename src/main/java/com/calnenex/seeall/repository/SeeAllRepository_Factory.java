/*
 * Dagger Factory for SeeAllRepository, the provider type whose get method the dependency graph
 * calls when it needs a repository instance.
 */
package com.calnenex.seeall.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeeAllRepository_Factory implements Factory<SeeAllRepository> {
  @Override
  public final SeeAllRepository get() {
    throw null;
  }
}

/*
 * Dagger Factory for HomeRepository, marked with scope and qualifier metadata and no constructor
 * dependencies.
 */
package com.calnenex.home.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeRepository_Factory implements Factory<HomeRepository> {
  @Override
  public final HomeRepository get() {
    throw new NullPointerException();
  }
}

/*
 * Dagger Factory for SearchRepository, the provider type whose get method the dependency graph
 * calls when it needs a repository instance.
 */
package com.calnenex.search.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchRepository_Factory implements Factory<SearchRepository> {
  @Override
  public final SearchRepository get() {
    throw null;
  }
}

/*
 * Dagger Factory for SearchViewModel, the provider type whose get method the dependency graph
 * calls when it needs that view model.
 */
package com.calnenex.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  @Override
  public final SearchViewModel get() {
    throw null;
  }
}

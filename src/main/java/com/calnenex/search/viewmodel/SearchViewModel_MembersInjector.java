/*
 * MembersInjector for SearchViewModel with nothing to inject: the constructor takes no
 * dependencies and injectMembers leaves the instance untouched.
 */
package com.calnenex.search.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  public SearchViewModel_MembersInjector() {
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
  }
}

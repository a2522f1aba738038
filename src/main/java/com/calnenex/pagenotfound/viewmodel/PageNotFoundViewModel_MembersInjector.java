/*
 * Members injector for PageNotFoundViewModel; injectMembers does nothing, so no field or method of
 * the instance receives an injected value.
 */
package com.calnenex.pagenotfound.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PageNotFoundViewModel_MembersInjector implements MembersInjector<PageNotFoundViewModel> {
  @Override
  public void injectMembers(PageNotFoundViewModel instance) {
  }
}

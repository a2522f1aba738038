/*
 * Dagger factory binding for PageNotFoundViewModel, marked with empty scope and qualifier metadata
 * and holding no providers for constructor arguments.
 */
package com.calnenex.pagenotfound.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PageNotFoundViewModel_Factory implements Factory<PageNotFoundViewModel> {
  @Override
  public final PageNotFoundViewModel get() {
    throw null;
  }
}

/*
 * Declares the Dagger Factory for PageNotFoundRepository, carrying Dagger's scope, qualifier and
 * generated-code metadata annotations and holding no fields.
 */
package com.calnenex.pagenotfound.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PageNotFoundRepository_Factory implements Factory<PageNotFoundRepository> {
  @Override
  public final PageNotFoundRepository get() {
    throw null;
  }
}

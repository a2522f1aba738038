/*
 * Supplies a constant String for PageNotFoundViewModel: get returns its fully qualified class
 * name, so every call yields the same key value.
 */
package com.calnenex.pagenotfound.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PageNotFoundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.calnenex.pagenotfound.viewmodel.PageNotFoundViewModel";
  }

  public static final class InstanceHolder {
  }
}

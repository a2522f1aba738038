/*
 * Dagger MembersInjector for HomeViewModel, the hook Dagger calls to set injected members on an
 * existing instance; it declares no qualifiers.
 */
package com.calnenex.home.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  @Override
  public void injectMembers(HomeViewModel instance) {
    throw null;
  }
}

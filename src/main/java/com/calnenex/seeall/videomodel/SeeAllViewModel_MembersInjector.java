/*
 * MembersInjector for SeeAllViewModel with nothing to inject: the constructor takes no
 * dependencies and injectMembers leaves the instance untouched.
 */
package com.calnenex.seeall.videomodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SeeAllViewModel_MembersInjector implements MembersInjector<SeeAllViewModel> {
  public SeeAllViewModel_MembersInjector() {
  }

  @Override
  public void injectMembers(SeeAllViewModel instance) {
  }
}

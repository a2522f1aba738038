/*
 * MembersInjector for ProfileViewModel with nothing to inject: the constructor takes no
 * dependencies and injectMembers leaves the instance untouched.
 */
package com.calnenex.profile.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  public ProfileViewModel_MembersInjector() {
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
  }
}

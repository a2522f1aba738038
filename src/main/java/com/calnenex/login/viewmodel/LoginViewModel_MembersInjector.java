/*
 * Member injector for LoginViewModel whose injectMembers body is empty, so calling it leaves the
 * instance unchanged.
 */
package com.calnenex.login.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  @Override
  public void injectMembers(LoginViewModel instance) {
  }
}

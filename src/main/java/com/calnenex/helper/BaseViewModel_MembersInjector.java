/*
 * MembersInjector for BaseViewModel whose injectMembers sets nothing on the instance it is given.
 */
package com.calnenex.helper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  @Override
  public void injectMembers(BaseViewModel instance) {
  }
}

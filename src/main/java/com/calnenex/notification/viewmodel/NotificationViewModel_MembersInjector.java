/*
 * Member injector for NotificationViewModel whose injectMembers has an empty body, so it makes no
 * change to the instance.
 */
package com.calnenex.notification.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NotificationViewModel_MembersInjector implements MembersInjector<NotificationViewModel> {
  @Override
  public void injectMembers(NotificationViewModel instance) {
  }
}

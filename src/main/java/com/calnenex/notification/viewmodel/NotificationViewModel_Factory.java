/*
 * Declares the Dagger Factory for NotificationViewModel, tagged with Dagger's scope, qualifier and
 * generated-code metadata annotations and holding no fields.
 */
package com.calnenex.notification.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  @Override
  public final NotificationViewModel get() {
    throw null;
  }
}

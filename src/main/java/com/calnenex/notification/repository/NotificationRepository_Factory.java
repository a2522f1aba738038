/*
 * Declares the Dagger Factory for NotificationRepository, carrying Dagger's scope, qualifier and
 * generated-code metadata annotations and holding no fields.
 */
package com.calnenex.notification.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  @Override
  public final NotificationRepository get() {
    throw null;
  }
}

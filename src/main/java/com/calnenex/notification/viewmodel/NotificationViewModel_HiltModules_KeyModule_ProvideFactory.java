/*
 * Supplies a String key for NotificationViewModel. get returns that class's fully qualified name
 * as a fixed constant, and the nested InstanceHolder class declares nothing.
 */
package com.calnenex.notification.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.calnenex.notification.viewmodel.NotificationViewModel";
  }

  public static final class InstanceHolder {
  }
}

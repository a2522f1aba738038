/*
 * Hilt entry point in the fragment component. Hilt_NotificationFragment casts its component to
 * this type and calls inject on first attach.
 */
package com.calnenex.notification.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface NotificationFragment_GeneratedInjector {
  void inject();
}

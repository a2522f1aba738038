/*
 * Hilt entry point installed in FragmentComponent; the sheet's base class casts its component to
 * this type and calls inject when the sheet attaches.
 */
package com.calnenex.subscription.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = SubscriptionBottomSheet.class
)
public interface SubscriptionBottomSheet_GeneratedInjector {
  void inject();
}

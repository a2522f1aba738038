/*
 * Entry point installed in the activity component. Hilt_PromoPlayerActivity casts that component
 * to it and calls inject once.
 */
package com.calnenex.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PromoPlayerActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface PromoPlayerActivity_GeneratedInjector {
  void inject();
}

/*
 * Hilt entry point in ActivityComponent for LoginActivity; Hilt_LoginActivity casts its component
 * to this type to call inject().
 */
package com.calnenex.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivity_GeneratedInjector {
  void inject();
}

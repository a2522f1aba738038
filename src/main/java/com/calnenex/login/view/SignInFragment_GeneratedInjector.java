/*
 * Hilt entry point in FragmentComponent for SignInFragment; Hilt_SignInFragment casts its
 * component to this type and calls inject() on first attach.
 */
package com.calnenex.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SignInFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SignInFragment_GeneratedInjector {
  void inject();
}

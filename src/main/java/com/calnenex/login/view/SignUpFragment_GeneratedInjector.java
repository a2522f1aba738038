/*
 * Hilt entry point in FragmentComponent for SignUpFragment; Hilt_SignUpFragment casts its
 * component to this type and calls inject() on first attach.
 */
package com.calnenex.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SignUpFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SignUpFragment_GeneratedInjector {
  void inject();
}

/*
 * Hilt entry point in FragmentComponent for OtpVerificationFragment; Hilt_OtpVerificationFragment
 * casts its component to this type and calls inject() on first attach.
 */
package com.calnenex.login.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OtpVerificationFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface OtpVerificationFragment_GeneratedInjector {
  void inject();
}

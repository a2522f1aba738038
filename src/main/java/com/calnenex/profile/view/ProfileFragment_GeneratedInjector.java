/*
 * Hilt entry point in FragmentComponent, linked to ProfileFragment; it declares one no-argument
 * method that returns nothing.
 */
package com.calnenex.profile.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ProfileFragment.class
)
public interface ProfileFragment_GeneratedInjector {
   void injectProfile();
}

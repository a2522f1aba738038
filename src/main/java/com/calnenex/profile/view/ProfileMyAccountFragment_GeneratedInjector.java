/*
 * Hilt entry point installed in FragmentComponent for ProfileMyAccountFragment; its one method
 * takes no arguments and returns nothing.
 */
package com.calnenex.profile.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ProfileMyAccountFragment.class
)
public interface ProfileMyAccountFragment_GeneratedInjector {
   void injectMyAccount();
}

/*
 * Hilt entry point installed in FragmentComponent. Hilt_HomeLiveVideosSeeAllFragment casts its
 * component to it and calls injectHomeLiveVideosSeeAllFragment once.
 */
package com.calnenex.home.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeLiveVideosSeeAllFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeLiveVideosSeeAllFragment_GeneratedInjector {
  void injectHomeLiveVideosSeeAllFragment();
}

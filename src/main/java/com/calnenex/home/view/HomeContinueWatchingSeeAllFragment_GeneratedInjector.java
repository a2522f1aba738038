/*
 * Hilt entry point installed in FragmentComponent. Hilt_HomeContinueWatchingSeeAllFragment casts
 * its component to this interface and calls injectHomeContinueWatchingSeeAllFragment on first
 * attach.
 */
package com.calnenex.home.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeContinueWatchingSeeAllFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeContinueWatchingSeeAllFragment_GeneratedInjector {
  void injectHomeContinueWatchingSeeAllFragment();
}

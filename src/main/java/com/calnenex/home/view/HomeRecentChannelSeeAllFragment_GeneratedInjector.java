/*
 * Hilt entry point installed in FragmentComponent for HomeRecentChannelSeeAllFragment, exposing
 * one inject() call on that fragment component.
 */
package com.calnenex.home.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeRecentChannelSeeAllFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeRecentChannelSeeAllFragment_GeneratedInjector {
  void inject();
}

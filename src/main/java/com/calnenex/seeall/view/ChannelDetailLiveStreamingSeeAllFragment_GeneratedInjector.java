/*
 * Hilt entry point in FragmentComponent with one inject method, which
 * Hilt_ChannelDetailLiveStreamingSeeAllFragment calls through a cast of its generated component on
 * the first attach.
 */
package com.calnenex.seeall.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChannelDetailLiveStreamingSeeAllFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelDetailLiveStreamingSeeAllFragment_GeneratedInjector {
  void inject();
}

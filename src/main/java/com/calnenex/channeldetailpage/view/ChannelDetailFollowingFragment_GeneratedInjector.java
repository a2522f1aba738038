/*
 * Entry point installed in Hilt's FragmentComponent, which implements it, so
 * ChannelDetailFollowingFragment's component can be cast to this type to request injection.
 */
package com.calnenex.channeldetailpage.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChannelDetailFollowingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelDetailFollowingFragment_GeneratedInjector {
  void injectChannelDetailFollowingFragment();
}

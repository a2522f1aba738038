/*
 * Entry point installed in Hilt's FragmentComponent, which implements it, so
 * ChannelDetailFragment's component can be cast to this type for injection.
 */
package com.calnenex.channeldetailpage.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChannelDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelDetailFragment_GeneratedInjector {
  void injectChannelDetailFragment();
}

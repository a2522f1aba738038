/*
 * Hilt entry point installed in FragmentComponent and linked to ProfileFollowingChannelFragment;
 * its only method takes no arguments and returns nothing.
 */
package com.calnenex.profile.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ProfileFollowingChannelFragment.class
)
public interface ProfileFollowingChannelFragment_GeneratedInjector {
   void injectFollowingChannel();
}

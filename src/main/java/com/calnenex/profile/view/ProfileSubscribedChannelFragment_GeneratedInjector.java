/*
 * Entry point in FragmentComponent; Hilt_ProfileSubscribedChannelFragment casts its component to
 * this interface and calls its single method once during attach.
 */
package com.calnenex.profile.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ProfileSubscribedChannelFragment.class
)
public interface ProfileSubscribedChannelFragment_GeneratedInjector {
   void injectSubscribedChannel();
}

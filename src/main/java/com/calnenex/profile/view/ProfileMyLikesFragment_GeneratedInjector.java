/*
 * Hilt fragment-component entry point; Hilt_ProfileMyLikesFragment casts its component to this
 * type and calls the single method once on attach.
 */
package com.calnenex.profile.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ProfileMyLikesFragment.class
)
public interface ProfileMyLikesFragment_GeneratedInjector {
   void injectMyLikes();
}

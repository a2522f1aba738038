/*
 * Hilt fragment-component entry point; Hilt_ProfileWatchListFragment casts its component to this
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
   topLevelClass = ProfileWatchListFragment.class
)
public interface ProfileWatchListFragment_GeneratedInjector {
   void injectWatchList();
}

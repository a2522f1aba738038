/*
 * Hilt entry point tied to VideoDetailRelatedSeeAllFragment and installed in the fragment
 * component; that component implements its single inject() method, which takes no argument.
 */
package com.calnenex.videodetailpage.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = VideoDetailRelatedSeeAllFragment.class
)
@GeneratedEntryPoint
public interface VideoDetailRelatedSeeAllFragment_GeneratedInjector {
  void inject();
}

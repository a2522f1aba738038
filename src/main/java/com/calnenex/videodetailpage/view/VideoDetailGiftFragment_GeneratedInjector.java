/*
 * Hilt entry point in FragmentComponent; the gift fragment's base class casts its component to
 * this interface and calls inject once on attach.
 */
package com.calnenex.videodetailpage.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = VideoDetailGiftFragment.class
)
public interface VideoDetailGiftFragment_GeneratedInjector {
  void inject();
}

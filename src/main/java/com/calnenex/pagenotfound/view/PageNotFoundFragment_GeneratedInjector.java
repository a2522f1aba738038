/*
 * Hilt entry point in the fragment component. Hilt_PageNotFoundFragment casts its generated
 * component to this type and calls inject on first attach.
 */
package com.calnenex.pagenotfound.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PageNotFoundFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface PageNotFoundFragment_GeneratedInjector {
  void inject();
}

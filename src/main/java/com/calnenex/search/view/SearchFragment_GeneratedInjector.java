/*
 * Hilt entry point installed in FragmentComponent; Hilt_SearchFragment casts its generated
 * component to this type and calls inject on the first attach.
 */
package com.calnenex.search.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchFragment_GeneratedInjector {
  void inject();
}

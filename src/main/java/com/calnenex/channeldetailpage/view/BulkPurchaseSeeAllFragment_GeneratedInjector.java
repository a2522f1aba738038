/*
 * Entry point installed in Hilt's FragmentComponent; Hilt_BulkPurchaseSeeAllFragment casts its
 * component to this interface and calls the inject method on first attach.
 */
package com.calnenex.channeldetailpage.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BulkPurchaseSeeAllFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BulkPurchaseSeeAllFragment_GeneratedInjector {
  void injectBulkPurchaseSeeAllFragment();
}

/*
 * Dagger Factory declared for VideoDetailViewModel; its qualifier and scope metadata annotations
 * list nothing, so the binding has no qualifier and no scope.
 */
package com.calnenex.videodetailpage.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoDetailViewModel_Factory implements Factory<VideoDetailViewModel> {
  @Override
  public final VideoDetailViewModel get() {
    throw null;
  }
}

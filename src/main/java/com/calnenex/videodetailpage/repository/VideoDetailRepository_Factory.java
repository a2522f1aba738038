/*
 * Dagger Factory declared for VideoDetailRepository, annotated with DaggerGenerated plus
 * ScopeMetadata and QualifierMetadata, none of them given arguments.
 */
package com.calnenex.videodetailpage.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoDetailRepository_Factory implements Factory<VideoDetailRepository> {
  @Override
  public final VideoDetailRepository get() {
    throw null;
  }
}

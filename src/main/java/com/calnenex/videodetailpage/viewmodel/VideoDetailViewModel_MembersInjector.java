/*
 * Members injector for VideoDetailViewModel whose injectMembers has an empty body, so the instance
 * passed in, even null, is left unchanged.
 */
package com.calnenex.videodetailpage.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VideoDetailViewModel_MembersInjector implements MembersInjector<VideoDetailViewModel> {
  @Override
  public void injectMembers(VideoDetailViewModel instance) {
  }
}

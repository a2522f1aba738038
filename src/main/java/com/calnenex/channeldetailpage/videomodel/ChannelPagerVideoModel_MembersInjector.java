/*
 * MembersInjector for ChannelPagerVideoModel whose injectMembers body is empty, so injecting
 * leaves any passed instance untouched; the empty qualifier metadata lists none.
 */
package com.calnenex.channeldetailpage.videomodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelPagerVideoModel_MembersInjector implements MembersInjector<ChannelPagerVideoModel> {
  @Override
  public void injectMembers(ChannelPagerVideoModel instance) {
  }
}

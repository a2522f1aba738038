/*
 * MembersInjector for ChannelDetailVideoModel whose injectMembers body is empty, so injecting
 * leaves any passed instance untouched; the empty qualifier metadata lists no qualifiers.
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
public final class ChannelDetailVideoModel_MembersInjector implements MembersInjector<ChannelDetailVideoModel> {
  @Override
  public void injectMembers(ChannelDetailVideoModel instance) {
  }
}

/*
 * Dagger Factory binding for ChannelDetailVideoModel: the component calls get when it needs that
 * type, and the empty scope and qualifier metadata mark the binding unscoped and unqualified.
 */
package com.calnenex.channeldetailpage.videomodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelDetailVideoModel_Factory implements Factory<ChannelDetailVideoModel> {
  @Override
  public ChannelDetailVideoModel get() {
    throw null;
  }
}

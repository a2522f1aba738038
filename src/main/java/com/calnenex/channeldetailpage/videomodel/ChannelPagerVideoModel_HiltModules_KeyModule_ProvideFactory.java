/*
 * Factory supplying the fully qualified class name of ChannelPagerVideoModel as a String, the key
 * linked to its KeyModule; get returns the same literal on every call, with no state.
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
public final class ChannelPagerVideoModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return "com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel";
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger Factory binding for ChannelDetailRepository: the component calls get when it needs that
 * type, and the empty scope and qualifier metadata mark the binding unscoped and unqualified.
 */
package com.calnenex.channeldetailpage.repository;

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
public final class ChannelDetailRepository_Factory implements Factory<ChannelDetailRepository> {
  @Override
  public ChannelDetailRepository get() {
    throw null;
  }
}

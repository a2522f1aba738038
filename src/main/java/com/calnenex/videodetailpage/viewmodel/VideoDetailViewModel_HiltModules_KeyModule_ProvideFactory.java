/*
 * Factory whose get() returns the fully qualified class name of VideoDetailViewModel as a String,
 * so every call yields the same constant; the nested holder class is empty.
 */
package com.calnenex.videodetailpage.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static final class InstanceHolder {
  }

  @Override
  public final String get() {
    return "com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel";
  }
}

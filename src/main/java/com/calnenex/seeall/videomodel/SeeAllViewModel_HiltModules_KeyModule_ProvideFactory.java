/*
 * Dagger Factory of String whose get returns the fully qualified class name of SeeAllViewModel as
 * a fixed value; its InstanceHolder class is empty.
 */
package com.calnenex.seeall.videomodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeeAllViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.calnenex.seeall.videomodel.SeeAllViewModel";
  }

  public static final class InstanceHolder {
  }
}

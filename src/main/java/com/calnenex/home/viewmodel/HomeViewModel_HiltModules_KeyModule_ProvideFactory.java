/*
 * Dagger String Factory for KeyModule's provide binding that returns HomeViewModel's fully
 * qualified class name as a fixed constant.
 */
package com.calnenex.home.viewmodel;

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
public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    // Hardcoded, so it does not follow a rename or move of HomeViewModel.
    return "com.calnenex.home.viewmodel.HomeViewModel";
  }

  public static final class InstanceHolder {
  }
}

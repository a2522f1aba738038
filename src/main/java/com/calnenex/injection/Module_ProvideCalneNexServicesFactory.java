package com.calnenex.injection;

import com.calnenex.server.CalneNexServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for the CalneNexServices binding. It is unscoped and unqualified because its
 * metadata annotations are empty.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Module_ProvideCalneNexServicesFactory implements Factory<CalneNexServices> {
  @Override
  public final CalneNexServices get() {
    throw null;
  }
}

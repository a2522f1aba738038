/*
 * Dagger Factory declared for ErrorMapper, carrying the DaggerGenerated, ScopeMetadata and
 * QualifierMetadata annotations, each without arguments.
 */
package com.calnenex.utils.Error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorMapper_Factory implements Factory<ErrorMapper> {
  @Override
  public final ErrorMapper get() {
    throw null;
  }
}

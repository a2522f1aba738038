/*
 * Dagger Factory declared for ErrorManager, marked with DaggerGenerated, ScopeMetadata and
 * QualifierMetadata, none of which is given arguments here.
 */
package com.calnenex.utils.Error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorManager_Factory implements Factory<ErrorManager> {
  @Override
  public final ErrorManager get() {
    throw null;
  }
}

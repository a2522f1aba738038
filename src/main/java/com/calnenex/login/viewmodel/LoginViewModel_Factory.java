/*
 * Declares the Dagger Factory for LoginViewModel, tagged with Dagger's scope, qualifier and
 * generated-code metadata annotations.
 */
package com.calnenex.login.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  @Override
  public final LoginViewModel get() {
    throw null;
  }
}

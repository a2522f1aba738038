/*
 * Supplies a String key for LoginViewModel. get always returns that class's fully qualified name
 * as a constant, and the nested holder class declares nothing.
 */
package com.calnenex.login.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.calnenex.login.viewmodel.LoginViewModel";
  }

  public static final class InstanceHolder {
  }
}

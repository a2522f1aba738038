/*
 * Dagger Factory for the LoginRepository binding; its empty ScopeMetadata and QualifierMetadata
 * annotations leave it unscoped and unqualified.
 */
package com.calnenex.login.repository;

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
public final class LoginRepository_Factory implements Factory<LoginRepository> {
  @Override
  public final LoginRepository get() {
    throw null;
  }
}

/*
 * Dagger factory binding for ProfileRepository, marked with empty scope and qualifier metadata and
 * holding no providers for constructor arguments.
 */
package com.calnenex.profile.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  @Override
  public final ProfileRepository get() {
    throw null;
  }
}

/*
 * Dagger factory binding for VideoRepository, marked with empty scope and qualifier metadata and
 * holding no providers for constructor arguments.
 */
package com.calnenex.player.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoRepository_Factory implements Factory<VideoRepository> {
  @Override
  public final VideoRepository get() {
    throw null;
  }
}

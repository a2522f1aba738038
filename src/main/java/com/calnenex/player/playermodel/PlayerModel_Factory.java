/*
 * Dagger factory binding for PlayerModel, marked with empty scope and qualifier metadata and
 * holding no providers for constructor arguments.
 */
package com.calnenex.player.playermodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerModel_Factory implements Factory<PlayerModel> {
  @Override
  public final PlayerModel get() {
    throw null;
  }
}

/*
 * Members injector for PlayerModel; injectMembers does nothing, so no field or method of the
 * instance receives an injected value.
 */
package com.calnenex.player.playermodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PlayerModel_MembersInjector implements MembersInjector<PlayerModel> {
  @Override
  public void injectMembers(PlayerModel instance) {
  }
}

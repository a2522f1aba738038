/*
 * Holds the Hilt modules tied to ChannelPagerVideoModel through OriginatingElement: BindsModule is
 * installed in ViewModelComponent, KeyModule in SingletonComponent, and neither declares any
 * binding in its body.
 */
package com.calnenex.channeldetailpage.videomodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ChannelPagerVideoModel.class
)
public final class ChannelPagerVideoModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}

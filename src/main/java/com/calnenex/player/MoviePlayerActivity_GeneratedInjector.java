/*
 * Entry point installed in the activity component. Hilt_MoviePlayerActivity casts that component
 * to it and calls injectMoviePlayerActivity once.
 */
package com.calnenex.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MoviePlayerActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface MoviePlayerActivity_GeneratedInjector {
  void injectMoviePlayerActivity();
}

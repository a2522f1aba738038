package com.calnenex.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated base interface to be used for member injection with the parent component of the
 * application.
 */
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AppController.class
)
public interface AppController_GeneratedInjector {
  /**
   * Takes no argument. SingletonC extends this interface, so Dagger must implement it there.
   */
  void injectAppController();
}

package com.calnenex.app;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

/**
 * Hilt component tree dependencies for {@link AppController}.
 */
@ComponentTreeDeps
public final class AppController_ComponentTreeDeps {
}

/*
 * Declares an empty Dagger module marked for Hilt installation.
 */
package com.calnenex.injection

import dagger.hilt.InstallIn

@dagger.Module
@InstallIn
class Module

package com.calnenex.otpcustomview;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.calnenex.otpcustomview";
  public static final String BUILD_TYPE = "debug";
}

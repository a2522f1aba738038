package com.calnenex.otpcustomview;

public final class BuildConfig {
}

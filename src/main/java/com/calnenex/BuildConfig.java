package com.calnenex;

public final class BuildConfig {
}

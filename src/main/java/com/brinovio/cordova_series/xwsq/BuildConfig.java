package com.brinovio.cordova_series.xwsq;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

package com.brivatia.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

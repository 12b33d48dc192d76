package com.lanlenex.cars;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

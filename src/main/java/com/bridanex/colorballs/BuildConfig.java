package com.bridanex.colorballs;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package com.dalvelin.cuecalculus;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

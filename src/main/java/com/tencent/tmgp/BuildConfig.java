package com.tencent.tmgp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

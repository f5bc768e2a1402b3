package com.yymobile.core;

/**
 * Stand-in for the host's older entry to the core registry (not served by any registry).
 */
public interface ICoreManagerBase {

    static <T> T getCore(Class<T> cls) {
        return CoreFactory.getCore(cls);
    }
}

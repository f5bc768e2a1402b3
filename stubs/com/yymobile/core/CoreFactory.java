package com.yymobile.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's core registry (not served by any registry): one core per interface.
 */
public class CoreFactory {

    private static final Map<Class<?>, Object> CORES = new HashMap<>();

    public static synchronized <T> T getCore(Class<T> cls) {
        return cls.cast(CORES.get(cls));
    }

    public static synchronized void registerCore(Class<?> cls, Object core) {
        CORES.put(cls, core);
    }

    public static synchronized void clear() {
        CORES.clear();
    }
}

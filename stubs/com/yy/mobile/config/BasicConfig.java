package com.yy.mobile.config;

import android.content.Context;

/**
 * Stand-in for the host's app config (not served by any registry): the application context,
 * which the host sets at start.
 */
public class BasicConfig {

    private static final BasicConfig INSTANCE = new BasicConfig();

    private Context appContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }
}

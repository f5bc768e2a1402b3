package com.yy.mobile.util;

import android.content.Context;

/**
 * Stand-in for the host's resolution helper (not served by any registry).
 */
public class ResolutionUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

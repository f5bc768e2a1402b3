package com.yy.mobile.ui.utils;

import android.content.Context;

/**
 * Stand-in for the host's dimension helper (not served by any registry): dp to pixels.
 */
public class DimensUtils {

    public static int dip2pixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2pixel(Context context, int dp) {
        return dip2pixel(context, (float) dp);
    }
}

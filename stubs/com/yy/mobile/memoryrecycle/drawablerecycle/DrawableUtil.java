package com.yy.mobile.memoryrecycle.drawablerecycle;

import android.graphics.drawable.Drawable;

import com.yy.mobile.config.BasicConfig;

/**
 * Stand-in for the host's drawable cache (not served by any registry): loads without caching.
 */
public class DrawableUtil {

    public static Drawable getDrawable(int resId) {
        return BasicConfig.getInstance().getAppContext().getDrawable(resId);
    }
}

package com.yy.mobile.util;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;

/**
 * Stand-in for the host's screen helper (not served by any registry).
 */
public class ScreenUtil {

    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public int dip2px(int dp) {
        return DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), dp);
    }
}

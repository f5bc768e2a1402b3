package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

/**
 * Stand-in for the host's toast helper (not served by any registry): a real Toast.
 */
public class SingleToastUtil {

    public static void showToast(String text) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}

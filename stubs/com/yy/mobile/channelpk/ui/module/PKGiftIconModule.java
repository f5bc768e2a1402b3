package com.yy.mobile.channelpk.ui.module;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.ui.utils.DimensUtils;

/**
 * Stand-in for the host's PK gift icon module (not served by any registry): a plain icon.
 */
public class PKGiftIconModule extends LayoutModule {

    public static final int ID = View.generateViewId();

    @Override
    public int onViewAttach() {
        return ID;
    }

    @Override
    public void onViewCreated(View view) {
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(new ColorDrawable(0xFFE91E63));
        int size = DimensUtils.dip2pixel(activity, 36);
        ((ViewGroup) view).addView(icon, size, size);
    }
}

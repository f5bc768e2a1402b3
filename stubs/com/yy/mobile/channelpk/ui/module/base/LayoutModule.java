package com.yy.mobile.channelpk.ui.module.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the host's PK screen module (not served by any registry): a part of the PK screen
 * that the screen attaches and then drives through the PK's phases.
 */
public abstract class LayoutModule {

    protected WeakReference<Context> mContext;
    protected Activity activity;
    protected View mRootView;

    /** @return the id of the module's container in the PK screen */
    public abstract int onViewAttach();

    /** @return the layout inflated into the container, or 0 for none */
    public int onGetLayoutResId() {
        return 0;
    }

    /**
     * Puts a container with the module's id into the screen, inflates the module's layout into it
     * and hands the container to onViewCreated as mRootView.
     */
    public void attach(Activity activity, RelativeLayout screen) {
        this.activity = activity;
        mContext = new WeakReference<>(activity);
        LinearLayout container = new LinearLayout(activity);
        container.setId(onViewAttach());
        screen.addView(container, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (onGetLayoutResId() != 0) {
            LayoutInflater.from(activity).inflate(onGetLayoutResId(), container);
        }
        mRootView = container;
        onViewCreated(mRootView);
        onOrientationChanged(false);
    }

    public void onViewCreated(View view) {
    }

    public void onPkStart() {
    }

    public void onPkGoing() {
    }

    public void onPkEnd() {
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    public void onDestroy() {
    }
}

package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for Glide, which needs androidx at run time and so cannot run here: starts a request
 * that loads a URL as a Drawable unless another type is asked for.
 */
public class Glide {

    /**
     * Returns a Drawable request builder directly, where Glide.with returns a RequestManager.
     */
    public static RequestBuilder<Drawable> with(Context context) {
        return new RequestBuilder<>(Drawable.class);
    }

    public static RequestBuilder<Drawable> with(View view) {
        return with(view.getContext());
    }
}

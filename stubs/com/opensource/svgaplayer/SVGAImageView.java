package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA player's view (a renderer, served by no registry): shows its drawable and
 * plays it for its loops, a second each, then calls the callback's onFinished on the main thread.
 */
public class SVGAImageView extends ImageView {

    static final long LOOP_MILLIS = 1000;

    private int loops;
    private SVGACallback callback;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        // Only onFinished ever fires, after loops seconds; loops of 0 or less give one second,
        // whereas the SVGA player repeats those without end.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (callback != null) {
                callback.onFinished();
            }
        }, Math.max(loops, 1) * LOOP_MILLIS);
    }
}

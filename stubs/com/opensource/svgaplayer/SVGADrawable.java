package com.opensource.svgaplayer;

import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the SVGA player's drawable: shows the movie's frame.
 */
public class SVGADrawable extends BitmapDrawable {

    public SVGADrawable(SVGAVideoEntity videoItem) {
        // Unlike the SVGA player's drawable, which animates the movie, this shows one still
        // bitmap.
        super(null, videoItem.frame);
    }
}

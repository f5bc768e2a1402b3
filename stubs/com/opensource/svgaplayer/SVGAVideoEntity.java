package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Stand-in for the SVGA player's movie (a renderer, served by no registry): the file's bytes
 * decoded as one still frame.
 */
public class SVGAVideoEntity {

    final Bitmap frame;

    public SVGAVideoEntity(byte[] bytes) throws IOException {
        // The SVGA player parses its own movie format; this decodes the bytes as an ordinary image
        // and rejects anything else.
        frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (frame == null) {
            throw new IOException("not an SVGA movie");
        }
    }
}

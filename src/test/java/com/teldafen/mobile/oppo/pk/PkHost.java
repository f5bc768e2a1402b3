/*
 * Each PkHost installs fresh StubCores and starts a CDN server that it also makes the JVM's HTTP
 * proxy. open() can be called many times for screens that share those cores, and close() stops
 * only the server.
 */
package com.teldafen.mobile.oppo.pk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.yy.mobile.channelpk.ui.module.base.PKScreen;
import com.yymobile.core.StubCores;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import cdn.CdnServer;

/**
 * What the host app does before and around its PK screen, for the tests and the example: fresh
 * stand-in cores, the CDN stand-in behind the code's URLs, and a PK screen in an Activity.
 */
final class PkHost implements AutoCloseable {

    final StubCores cores = StubCores.install();
    private final CdnServer cdn;

    PkHost() throws IOException {
        this(new File("stubs/cdn/files"));
    }

    PkHost(File cdnFolder) throws IOException {
        cdn = new CdnServer(cdnFolder);
        // The proxy settings are JVM-wide system properties and stay set after close.
        cdn.useAsProxy();
    }

    PKScreen open() throws ReflectiveOperationException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PKScreen screen = new PKScreen(activity, "selvivan");
        // Runs what the screen's construction posted to the main looper, so callers get a settled
        // screen.
        idle(0);
        return screen;
    }

    /** The colour at the centre of an image that shows a bitmap. */
    static int centreColour(ImageView view) {
        // Works only when the view holds a BitmapDrawable; any other drawable makes the cast
        // throw.
        Bitmap frame = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Override
    public void close() {
        cdn.close();
    }
}

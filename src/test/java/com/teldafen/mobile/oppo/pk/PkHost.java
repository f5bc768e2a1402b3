package com.teldafen.mobile.oppo.pk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.yy.mobile.channelpk.ui.module.base.PKScreen;
import com.yymobile.core.StubCores;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        cdn.useAsProxy();
    }

    PKScreen open() throws ReflectiveOperationException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PKScreen screen = new PKScreen(activity, "selvivan");
        idle(0);
        return screen;
    }

    /** Runs the main looper on in steps of 50ms of its clock until done holds, at most 20s. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(5);
        }
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Override
    public void close() {
        cdn.close();
    }
}

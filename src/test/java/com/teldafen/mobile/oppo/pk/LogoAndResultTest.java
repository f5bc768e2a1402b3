/*
 * These Robolectric tests drive the PK logo animation and the result panels phase by phase through
 * pkStart, pkGoing and pkEnd. Images and .svga files come over HTTP from the CDN server that
 * PkHost starts. Because the io scheduler runs inline, idle(0) is enough to hand loaded frames to
 * the views, and PkHost.centreColour then tells which image landed by its centre pixel. The last
 * test points the server at an empty folder to follow the failure path.
 */
package com.teldafen.mobile.oppo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.yy.mobile.channelpk.ui.module.base.PKScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LogoAndResultTest {

    /**
     * An empty folder as the server root makes every request get a 404, so each load fails.
     */
    @Rule
    public TemporaryFolder emptyCdn = new TemporaryFolder();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void logoPlaysOncePerPk() throws Exception {
        try (PkHost host = new PkHost()) {
            host.cores.pkInfo.lnick = "Left";
            host.cores.pkInfo.rnick = "Right";
            host.cores.pkInfo.lhead_url = "http://cdn.example/portrait_left.png";
            host.cores.pkInfo.rhead_url = "http://cdn.example/portrait_right.png";
            PKScreen screen = host.open();
            View logo = screen.layout.findViewById(R.id.svga_view);
            ImageView svga = screen.layout.findViewById(R.id.pkSvga);
            // After pkStart and pkGoing the logo view is visible at once with names, portraits and
            // enter animations, before any looper time passes.
            screen.pkStart();
            screen.pkGoing();
            assertEquals(View.VISIBLE, logo.getVisibility());
            assertEquals("Left", ((TextView) logo.findViewById(R.id.tv_left_name)).getText().toString());
            assertEquals("Right", ((TextView) logo.findViewById(R.id.tv_right_name)).getText().toString());
            assertNotNull(((ImageView) logo.findViewById(R.id.iv_left_portrait)).getDrawable());
            assertNotNull(((ImageView) logo.findViewById(R.id.iv_right_portrait)).getDrawable());
            assertNotNull(logo.findViewById(R.id.enter_left_info).getAnimation());
            assertNotNull(logo.findViewById(R.id.enter_right_info).getAnimation());
            // Only after idle(0) does pkSvga hold the loaded SVGADrawable.
            PkHost.idle(0);
            assertTrue(svga.getDrawable() instanceof SVGADrawable);
            assertEquals(0xFF8E44AD, PkHost.centreColour(svga));
            // A second of looper time plays the logo out and hides it again.
            PkHost.idle(1000);
            assertEquals(View.GONE, logo.getVisibility());

            // pkEnd keeps it hidden, and the next pkStart and pkGoing pair shows it again, so the
            // logo plays once per start.
            screen.pkEnd();
            PkHost.idle(0);
            assertEquals(View.GONE, logo.getVisibility());
            screen.pkStart();
            screen.pkGoing();
            assertEquals(View.VISIBLE, logo.getVisibility());

            View root = screen.layout.findViewById(R.id.module_pk_logo_svga);
            float density = root.getResources().getDisplayMetrics().density;
            int width = root.getResources().getDisplayMetrics().widthPixels;
            // The top margin is 56dp rounded plus four sixths of the screen width truncated; a
            // 320-pixel screen at density 1 gives 56 + 213 = 269.
            assertEquals((int) (56 * density + 0.5f) + (int) (width * (4 / 6.0f)),
                    ((RelativeLayout.LayoutParams) root.getLayoutParams()).topMargin);
        }
    }

    @Test
    public void resultPanelsShowTheOutcomeAfterTheirSvga() throws Exception {
        int victory = 0xFFF5B700;
        int lost = 0xFF808080;
        int same = 0xFF2E86DE;
        // The rounds are a left win, a right win and a tie, each with the centre colours expected
        // on the left and right panels.
        long[][] scores = {{5, 3}, {3, 5}, {4, 4}};
        int[][] colours = {{victory, lost}, {lost, victory}, {same, same}};
        try (PkHost host = new PkHost()) {
            host.cores.anchor = true;
            host.cores.channelInfo.topSid = 11;
            host.cores.channelInfo.subSid = 22;
            PKScreen screen = host.open();
            View root = screen.layout.findViewById(R.id.module_pk_result);
            int width = root.getResources().getDisplayMetrics().widthPixels;
            float density = root.getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
            // Panel height is four sixths of the screen width, truncated: 213 pixels on a
            // 320-pixel screen.
            assertEquals((int) (width * (4 / 6.0f)), params.height);
            // An anchor's panel sits 24 pixels lower than a viewer's, which is checked at the end
            // of the test.
            assertEquals((int) (160 * density + 0.5f) + 24, params.topMargin);
            View left = root.findViewById(R.id.left_result);
            View right = root.findViewById(R.id.right_result);
            ImageView leftImage = left.findViewById(R.id.iv_left);
            ImageView rightImage = right.findViewById(R.id.iv_right);
            // The same screen runs three whole PKs, so each pkStart has to hide the panels left
            // from the round before.
            for (int i = 0; i < scores.length; i++) {
                host.cores.pkInfo.lnum = scores[i][0];
                host.cores.pkInfo.rnum = scores[i][1];
                screen.pkStart();
                assertEquals(View.INVISIBLE, root.getVisibility());
                // pkStart sends the gift info request with the top and sub channel ids and
                // issupport=1, as the latest recorded request.
                assertEquals("reqPCrossPKArGiftInfo(11, 22, {issupport=1})",
                        host.cores.requests.get(host.cores.requests.size() - 1));
                screen.pkGoing();
                assertEquals(View.INVISIBLE, root.getVisibility());
                screen.pkEnd();
                // At pkEnd the panel shows, but its result image stays GONE until the panel's
                // .svga loads; after idle(0) both the svga and the image carry the outcome colour.
                assertEquals(View.VISIBLE, root.getVisibility());
                assertEquals(View.GONE, leftImage.getVisibility());
                PkHost.idle(0);
                assertEquals(colours[i][0], PkHost.centreColour(left.findViewById(R.id.result_svga)));
                assertEquals(colours[i][1], PkHost.centreColour(right.findViewById(R.id.result_svga)));
                assertEquals(View.VISIBLE, leftImage.getVisibility());
                assertEquals(View.VISIBLE, rightImage.getVisibility());
                assertEquals(colours[i][0], PkHost.centreColour(leftImage));
                assertEquals(colours[i][1], PkHost.centreColour(rightImage));
            }
            host.cores.anchor = false;
            View viewerRoot = host.open().layout.findViewById(R.id.module_pk_result);
            assertEquals((int) (160 * density + 0.5f),
                    ((RelativeLayout.LayoutParams) viewerRoot.getLayoutParams()).topMargin);
        }
    }

    @Test
    public void aFailedLoadStillShowsTheResultImageAndHidesTheLogo() throws Exception {
        // With every file missing, pkEnd still leaves the left result image shown, and the failure
        // is logged under the SelviVanResultView tag.
        try (PkHost host = new PkHost(emptyCdn.getRoot())) {
            PKScreen screen = host.open();
            screen.pkStart();
            screen.pkEnd();
            PkHost.idle(0);
            assertEquals(View.VISIBLE, screen.layout.findViewById(R.id.iv_left).getVisibility());
            assertEquals(View.GONE, screen.layout.findViewById(R.id.svga_view).getVisibility());
            assertTrue(ShadowLog.getLogsForTag("SelviVanResultView").stream()
                    .anyMatch(log -> log.msg.startsWith("showLogoSvga error")));
        }
    }
}

/*
 * Builds one PK from -D options and walks it through open, start, going, the follow and avatar
 * taps, a second screen, end and the end-button tap. A report is printed after each step. The
 * report helpers all read the screen field, which briefly holds the second screen and is then
 * restored. Results are printed, not asserted, so the run passes whatever it shows.
 */
package com.teldafen.mobile.oppo.pk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.channelpk.ui.module.base.PKScreen;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yymobile.core.StubCores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start: runs the plug-in as the host app does, through the host's stand-in, and prints what
 * the PK screen shows after each step. Its input, each with a default, is given as -D options:
 * pk.lnick, pk.rnick, pk.lhead, pk.rhead (avatar URLs), pk.lnum, pk.rnum, pk.ltime, pk.type,
 * pk.anchor and pk.login (true or false), and pk.cdn, the folder that the CDN stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoPkExample {

    private PKScreen screen;

    private static String in(String key, String fallback) {
        return System.getProperty("pk." + key, fallback);
    }

    @Test
    public void run() throws Exception {
        // The default CDN folder is a path relative to the working directory.
        try (PkHost host = new PkHost(new File(in("cdn", "stubs/cdn/files")))) {
            StubCores cores = host.cores;
            cores.pkInfo.lnick = in("lnick", "Lan");
            cores.pkInfo.rnick = in("rnick", "Rui");
            cores.pkInfo.lhead_url = in("lhead", "http://cdn.example/portrait_left.png");
            cores.pkInfo.rhead_url = in("rhead", "http://cdn.example/portrait_right.png");
            // A non-numeric lnum, rnum, ltime or type makes parsing throw, which ends the run
            // before the screen opens.
            cores.pkInfo.lnum = Long.parseLong(in("lnum", "520"));
            cores.pkInfo.rnum = Long.parseLong(in("rnum", "314"));
            cores.pkInfo.ltime = Integer.parseInt(in("ltime", "90"));
            cores.pkInfo.type = Integer.parseInt(in("type", "5"));
            cores.pkInfo.ruid = 20002;
            cores.channelInfo.topSid = 88;
            cores.channelInfo.subSid = 89;
            cores.anchor = Boolean.parseBoolean(in("anchor", "true"));
            // Login true picks uid 10001, and false gives uid 0.
            cores.loginUid = Boolean.parseBoolean(in("login", "true")) ? 10001 : 0;

            screen = host.open();
            step("screen opened", cores);
            System.out.println("   placed (screen width " + view(R.id.module_pk_focus).getResources().getDisplayMetrics().widthPixels
                    + "px): follow module " + margins(R.id.module_pk_focus) + ", logo " + margins(R.id.module_pk_logo_svga)
                    + ", result " + margins(R.id.module_pk_result) + " height " + view(R.id.module_pk_result).getLayoutParams().height + "px");
            screen.pkStart();
            step("PK start", cores);
            screen.pkGoing();
            System.out.println("-- PK going, at once: logo " + shown(R.id.svga_view)
                    + " with " + text(R.id.tv_left_name) + " / " + text(R.id.tv_right_name)
                    + ", portraits " + loaded(R.id.iv_left_portrait) + " / " + loaded(R.id.iv_right_portrait));
            // Unlike the tests, no scheduler is replaced here, so Rx work runs on real background
            // threads. The sleep gives that work wall-clock time before step idles the main
            // looper.
            Thread.sleep(1100);
            step("PK going, a second later, the logo played", cores);
            tap(((ViewGroup) view(R.id.module_pk_focus)).getChildAt(1), "follow button", cores);
            System.out.println("   last toast: " + ShadowToast.getTextOfLatestToast());
            tap(((ViewGroup) view(R.id.module_pk_focus)).getChildAt(0), "avatar", cores);
            System.out.println("   last card shown: uid " + PersonalInfoCardBuilder.getLastShownUid());
            // The second screen is opened, reported and closed, then the first is restored so the
            // end steps act on it.
            PKScreen first = screen;
            screen = host.open();
            step("a second screen for the same pair", cores);
            screen.close();
            screen = first;
            screen.pkEnd();
            step("PK end", cores);
            // If the end button is hidden after pkEnd, tap prints that and clicks nothing.
            tap(view(R.id.tv_end_pk), "end button", cores);
            screen.close();
            // ShadowLog keeps every log of the run, so this lists the plug-in's lines by their
            // SelviVan tag prefix.
            ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("SelviVan"))
                    .forEach(log -> System.out.println("   log " + log.tag + ": " + log.msg));
        }
    }

    private String margins(int id) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view(id).getLayoutParams();
        return "top " + params.topMargin + "px left " + params.leftMargin + "px";
    }

    private void step(String name, StubCores cores) throws InterruptedException {
        // Twenty rounds of a 20 ms sleep and 250 ms of looper time give about 0.4 s of wall time
        // and 5 s of main-looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            PkHost.idle(250);
        }
        System.out.println("-- " + name
                + "\n   title: " + (shown(R.id.tv_title).equals("shown") ? text(R.id.tv_title) : "icon " + shown(R.id.iv_pk_title_icon))
                + ", countdown " + text(R.id.tv_count_down) + ", end button " + shown(R.id.tv_end_pk)
                + "\n   bar: " + text(R.id.tv_pk_bar_left_score) + " : " + text(R.id.tv_pk_bar_right_score)
                + ", left bar ends at " + view(R.id.img_left_bar).getRight() + "px, separator at "
                + (view(R.id.img_pk_separator).getX() + view(R.id.img_pk_separator).getWidth() / 2f) + "px"
                + "\n   follow button: " + (view(R.id.module_pk_focus).isShown()
                        ? (((ViewGroup) view(R.id.module_pk_focus)).getChildAt(1).isSelected() ? "followed" : "not followed")
                        : "hidden")
                + "\n   logo: " + shown(R.id.svga_view) + ", svga " + loaded(R.id.pkSvga)
                + "\n   result: " + shown(R.id.module_pk_result)
                + ", left " + result(R.id.left_result, R.id.iv_left) + ", right " + result(R.id.right_result, R.id.iv_right)
                + "\n   requests: " + cores.requests);
    }

    private void tap(View button, String name, StubCores cores) throws InterruptedException {
        // isShown is false when the view or any ancestor is not visible, so a hidden follow module
        // skips both of its taps.
        if (button.isShown()) {
            button.performClick();
            step(name + " tapped", cores);
        } else {
            System.out.println("-- " + name + " hidden: not tapped");
        }
    }

    private View view(int id) {
        return screen.layout.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String shown(int id) {
        return view(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    private String loaded(int id) {
        return ((ImageView) view(id)).getDrawable() != null ? "loaded" : "not loaded";
    }

    private String result(int panel, int image) {
        ImageView view = view(panel).findViewById(image);
        if (view.getVisibility() != View.VISIBLE) {
            return "hidden";
        }
        // Masking off alpha leaves the RGB to match against the three outcome colours the tests
        // use; anything else prints "?".
        int colour = PkHost.centreColour(view) & 0xFFFFFF;
        return colour == 0xF5B700 ? "victory" : colour == 0x808080 ? "lost" : colour == 0x2E86DE ? "same score" : "?";
    }
}

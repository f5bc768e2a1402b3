/*
 * These Robolectric tests cover the follow module on a PK screen. Each test fills the shared
 * PkHost's StubCores, opens a screen, then clicks the module's avatar (child 0) or follow button
 * (child 1). It then checks the recorded requests, the selection, logs, toasts and placement. The
 * other anchor's uid comes from pkInfo.ruid, and io work runs inline, so results land before the
 * next assertion.
 */
package com.teldafen.mobile.oppo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.channelpk.ui.module.base.PKScreen;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yymobile.core.CoreFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FocusModuleTest {

    private PkHost host;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs work sent to the io scheduler on the calling thread, so only the main
        // looper needs idling.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        host = new PkHost();
        host.cores.pkInfo.ruid = 42;
    }

    @After
    public void tearDown() {
        host.close();
        RxJavaPlugins.reset();
    }

    private static ViewGroup focusRoot(PKScreen screen) {
        return screen.layout.findViewById(R.id.module_pk_focus);
    }

    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    @Test
    public void anchorFollowsTheOtherAnchor() throws Exception {
        host.cores.anchor = true;
        host.cores.loginUid = 7;
        PKScreen screen = host.open();
        ViewGroup root = focusRoot(screen);
        View button = root.getChildAt(1);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertFalse(button.isSelected());

        button.performClick();
        // Runs whatever the click posted to the main looper before the checks.
        PkHost.idle(0);
        assertTrue(button.isSelected());
        assertEquals("关注成功，以后可以和TA进行好友PK", ShadowToast.getTextOfLatestToast());
        // The query made at open comes first, then the subscribe from the click, both with ruid
        // 42.
        assertEquals(Arrays.asList("querySubscribe(42)", "subscribe(42)"), host.cores.requests);

        screen.orientationChanged(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
        float density = screen.layout.getResources().getDisplayMetrics().density;
        // After orientationChanged(false) the top margin is 165dp rounded to pixels, e.g.
        // (int)(247.5 + 0.5) = 248 at density 1.5, and the left margin is half the screen width
        // plus 10dp.
        assertEquals((int) (165 * density + 0.5f), params.topMargin);
        assertEquals(screen.layout.getResources().getDisplayMetrics().widthPixels / 2
                + (int) (10 * density + 0.5f), params.leftMargin);

        root.getChildAt(0).performClick();
        assertEquals(42, PersonalInfoCardBuilder.getLastShownUid());

        // A new screen for the same pair starts out selected, so the followed state is not held
        // only by the first screen's view.
        assertTrue(focusRoot(host.open()).getChildAt(1).isSelected());
    }

    @Test
    public void loggedOutAnchorOnlyLogs() throws Exception {
        host.cores.anchor = true;
        View button = focusRoot(host.open()).getChildAt(1);
        // With loginUid left unset, the query at open fails and is only logged. The click is
        // refused with a log line and sends no subscribe request.
        assertTrue(logged("SelviVanFocusModule", "querySubscribe error"));
        button.performClick();
        assertTrue(logged("SelviVanFocusModule", "isLogined=false"));
        assertEquals(Collections.singletonList("querySubscribe(42)"), host.cores.requests);
        assertFalse(button.isSelected());
    }

    @Test
    public void viewerQueriesNothingAndTheControllerMayTakeTheCard() throws Exception {
        host.cores.loginUid = 7;
        host.cores.pkInfo.ruid = 43;
        long[] intercepted = {0};
        CoreFactory.registerCore(AbsChannelControllerCore.class, new AbsChannelControllerCore() {
            @Override
            public boolean isInterceptShowPersonalCard(long uid, boolean isAnchor, int from,
                    FragmentManager fragmentManager, boolean isShowVip) {
                intercepted[0] = uid;
                return true;
            }
        });
        ViewGroup root = focusRoot(host.open());
        // A viewer's follow module stays hidden and sends no query.
        assertEquals(View.GONE, root.getVisibility());
        assertTrue(host.cores.requests.isEmpty());

        root.getChildAt(0).performClick();
        assertEquals(43, intercepted[0]);
        // The card builder's last uid is static and may come from an earlier test, so this only
        // checks that 43 was not shown once the controller took the click.
        assertTrue(PersonalInfoCardBuilder.getLastShownUid() != 43);
    }
}

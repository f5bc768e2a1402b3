/*
 * These tests cover the title, countdown and end button through the three PK phases, and the score
 * bar's split. The computation scheduler is replaced by a TestScheduler, so countdowns move only
 * when tick advances it. Each phase takes pkInfo.ltime afresh, which is why ltime is changed just
 * before pkGoing and pkEnd.
 */
package com.teldafen.mobile.oppo.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldafen.mobile.oppo.pk.module.SelviVanBarModule;
import com.yy.mobile.channelpk.coremodule.event.ChannelPK_OnModelChange_Rank_EventArgs;
import com.yy.mobile.channelpk.ui.module.base.PKScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class TitleAndBarTest {

    private final TestScheduler clock = new TestScheduler();
    private PkHost host;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        host = new PkHost();
    }

    @After
    public void tearDown() {
        host.close();
        RxJavaPlugins.reset();
    }

    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Idling the main looper after moving the clock lets any work the ticks posted reach the
        // views.
        PkHost.idle(0);
    }

    private static String text(PKScreen screen, int id) {
        return ((TextView) screen.layout.findViewById(id)).getText().toString();
    }

    private static int visibility(PKScreen screen, int id) {
        return screen.layout.findViewById(id).getVisibility();
    }

    @Test
    public void titleAndCountdownFollowThePhases() throws Exception {
        host.cores.anchor = true;
        host.cores.pkInfo.type = 5;
        host.cores.pkInfo.ltime = 125;
        PKScreen screen = host.open();
        // On creation, an anchor with type 5 already sees the end button.
        assertEquals(View.VISIBLE, visibility(screen, R.id.tv_end_pk));

        screen.pkStart();
        assertEquals("准备阶段", text(screen, R.id.tv_title));
        assertEquals(View.GONE, visibility(screen, R.id.iv_pk_title_icon));
        assertEquals(View.GONE, visibility(screen, R.id.tv_end_pk));
        // 125 seconds show as minutes and seconds: 2 × 60 + 5 gives "02:05", and one tick later
        // "02:04".
        assertEquals("02:05", text(screen, R.id.tv_count_down));
        tick(1);
        assertEquals("02:04", text(screen, R.id.tv_count_down));

        host.cores.pkInfo.ltime = 2;
        screen.pkGoing();
        assertEquals(View.VISIBLE, visibility(screen, R.id.iv_pk_title_icon));
        assertEquals(View.GONE, visibility(screen, R.id.tv_title));
        assertEquals(View.VISIBLE, visibility(screen, R.id.tv_end_pk));
        assertEquals("00:02", text(screen, R.id.tv_count_down));
        // Five seconds against two remaining stop at "00:00", never below.
        tick(5);
        assertEquals("00:00", text(screen, R.id.tv_count_down));

        host.cores.pkInfo.ltime = 60;
        screen.pkEnd();
        assertEquals("惩罚时间", text(screen, R.id.tv_title));
        assertEquals("01:00", text(screen, R.id.tv_count_down));
        // performClick runs the listener whatever the button's visibility, so this checks only the
        // stop request.
        screen.layout.findViewById(R.id.tv_end_pk).performClick();
        assertTrue(host.cores.requests.contains("reqCrossPKstopPk(0)"));
    }

    @Test
    public void endButtonNeedsTheAnchorAndOnCreationType5Or6() throws Exception {
        // On creation the button needs an anchor and type 5 or 6. At pkGoing any anchor sees it,
        // and a viewer never does.
        Object[][] cases = {
                // anchor, type, shown on creation, shown at going
                {true, 6, View.VISIBLE, View.VISIBLE},
                {true, 1, View.GONE, View.VISIBLE},
                {false, 5, View.GONE, View.GONE},
        };
        for (Object[] c : cases) {
            host.cores.anchor = (Boolean) c[0];
            host.cores.pkInfo.type = (Integer) c[1];
            PKScreen screen = host.open();
            assertEquals(c[2], visibility(screen, R.id.tv_end_pk));
            screen.pkGoing();
            assertEquals(c[3], visibility(screen, R.id.tv_end_pk));
            // The host and its cores are shared across rounds, so each screen is closed before the
            // next one opens.
            screen.close();
        }
    }

    @Test
    public void barShowsBothScoresAndTheSeparatorFollowsTheSplit() throws Exception {
        // 30 against 10 puts the split at 30 / 40 = 0.75 of the width.
        host.cores.pkInfo.lnum = 30;
        host.cores.pkInfo.rnum = 10;
        PKScreen screen = host.open();
        screen.pkStart();
        screen.pkGoing();
        ImageView separator = screen.layout.findViewById(R.id.img_pk_separator);
        int width = screen.layout.getWidth();
        int firstMargin = ((RelativeLayout.LayoutParams) separator.getLayoutParams()).leftMargin;
        // The separator's margin is set before any looper time passes: 0.75 × width minus half its
        // width, e.g. 240 - 10 = 230 for width 320 and a 20-pixel separator.
        assertEquals((int) (width * 0.75f - separator.getWidth() * 0.5f), firstMargin);

        // After a second of looper time both scores show, the left bar ends at the split, and the
        // separator is centred on that edge.
        PkHost.idle(1000);
        assertEquals("30", text(screen, R.id.tv_pk_bar_left_score));
        assertEquals("10", text(screen, R.id.tv_pk_bar_right_score));
        View left = screen.layout.findViewById(R.id.img_left_bar);
        assertEquals((int) (width * 0.75f), left.getRight());
        assertEquals(left.getRight() - separator.getWidth() * 0.5f, separator.getX(), 0.01f);

        host.cores.pkInfo.rnum = 90;
        // After a rank event with rnum now 90, the bar still shows 10 on the right and keeps the
        // same split.
        screen.module(SelviVanBarModule.class).onModelChange(new ChannelPK_OnModelChange_Rank_EventArgs());
        PkHost.idle(1000);
        assertEquals("10", text(screen, R.id.tv_pk_bar_right_score));
        assertEquals((int) (width * 0.75f), left.getRight());
    }
}

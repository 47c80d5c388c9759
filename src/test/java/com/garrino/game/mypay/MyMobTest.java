/*
 * Tests MyMob's ad timing on a Robolectric activity by advancing the main looper's clock and
 * comparing the ad SDK's log lines. log() joins those lines per tag into "msg;" strings. Video
 * loads are scheduled after creation, interstitials are spaced at least 30 s apart, and banners
 * load nothing. MyConfig gives each package its own ids, and every test ends by restoring the
 * space package.
 */
package com.garrino.game.mypay;

import static com.garrino.game.mypay.MyConfig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.garrino.game.TestSupport;
import com.garrino.game.base.MyVideoListener;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MyMobTest {
    static final String RV = "MMAdRewardVideo", IN = "MMAdFullScreenInterstitial";
    int loaded, rewards;
    Activity a;

    @Before public void setUp() {
        TestSupport.reset();
        a = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After public void restore() { init("com.garrino.game.space.mi", false); }

    MyMob mob() {
        return new MyMob(a, new MyVideoListener() {
            public void onVideoLoaded() { loaded++; }
            public void onVideoReward() { rewards++; }
        });
    }

    /**
     * Advances the looper clock by ms and runs each task that falls due on the way, so delays can
     * be pinned to the millisecond.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static String log(String tag) {
        StringBuilder b = new StringBuilder();
        // Drops lines that start with "onCreate", so only load, show and destroy events are
        // compared.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) if (!l.msg.startsWith("onCreate")) b.append(l.msg).append(';');
        return b.toString();
    }

    @Test public void creationAddsContainerAndLoadsVideoThenBackup() {
        ViewGroup c = a.findViewById(android.R.id.content);
        int n = c.getChildCount();
        MyMob m = mob();
        // Construction appends a RelativeLayout to the content view as its last child.
        assertTrue(c.getChildAt(n) instanceof RelativeLayout);
        String v1 = "load " + getMobVideoId() + ";", v2 = "load " + getMobVideoId2() + ";";
        m.loadVideo2(); // a backup loaded first is replaced by the primary, which the later backup keeps
        idle(999);
        // By 999 ms only the backup has loaded, and it has been reported once.
        assertEquals(v2, log(RV));
        assertEquals(1, loaded);
        idle(1);
        // At 1000 ms the primary loads and is reported too.
        assertEquals(v2 + v1, log(RV));
        assertEquals(2, loaded);
        idle(499);
        assertEquals(v2 + v1, log(RV));
        idle(1);
        // At 1500 ms the backup loads again without a report, and showVideo then uses the primary.
        assertEquals(v2 + v1 + v2, log(RV));
        assertEquals(2, loaded);
        m.showVideo();
        assertEquals("showAd " + getMobVideoId() + ";", log("MMRewardVideoAd"));
        idle(2000);
        // This package has no second video id, so a new MyMob loads only the primary and logs that
        // the empty id was skipped.
        init("com.reawake.game.llpoker.mi.mi", false);
        ShadowLog.reset();
        mob();
        idle(2000);
        assertEquals("load " + getMobVideoId() + ";", log(RV));
        assertTrue(log("Debug").contains("广告位ID为空，跳过加载"));
    }

    @Test public void showVideoRewardsAndReloadsOrToasts() {
        MyMob m = mob();
        m.showVideo();
        // With nothing loaded, showVideo shows a toast and starts a primary load at once.
        assertEquals("暂时没有视频广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("load " + getMobVideoId() + ";", log(RV));
        idle(2000);
        m.showVideo();
        idle(0);
        assertEquals("showAd " + getMobVideoId() + ";", log("MMRewardVideoAd"));
        assertEquals(1, rewards);
        String before = log(RV);
        idle(999);
        assertEquals(before, log(RV));
        idle(1);
        // The reload comes exactly 1000 ms after the reward: nothing at 999 ms, a load at 1000 ms.
        assertEquals(before + "load " + getMobVideoId() + ";", log(RV));
    }

    @Test public void interstitialAtMostOnceIn30s() {
        MyMob m = mob();
        String load = "load " + getMobInstlId() + ";";
        m.showInstl();
        idle(30000);
        // The showInstl made at creation has loaded nothing through 30000 ms.
        assertEquals("", log(IN));
        idle(1);
        m.showInstl();
        m.loadInstl();
        idle(0);
        // At 30001 ms one load happens and the ad is shown in a dialog.
        assertEquals(load, log(IN));
        assertEquals("shown " + getMobInstlId() + ";", log("MMFullScreenInterstitialAd"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(30001);
        m.loadInstl();
        idle(0);
        // Another 30001 ms later, loadInstl loads a second time.
        assertEquals(load + load, log(IN));
        m.onDestroy();
        // onDestroy dismisses the interstitial dialog and logs the ad's destruction.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(log("MMFullScreenInterstitialAd").endsWith("destroyed;"));
    }

    @Test public void bannerLoadsNothing() {
        MyMob m = mob();
        ViewGroup c = a.findViewById(android.R.id.content);
        m.showBanner();
        m.removeBanner();
        idle(0);
        // The container stays empty and no banner is logged.
        assertEquals(0, ((ViewGroup) c.getChildAt(c.getChildCount() - 1)).getChildCount());
        assertEquals("", log("MMBannerAd"));
    }

    @Test public void configIdsPerPackage() {
        // Splitting before each "com" gives "package TAG" pairs; "-" marks a package with no
        // config, whose eight ids are all empty.
        for (String g : "com.reawake.game.llpoker.mi.mi POKER com.garrino.chess2.mi HAPPYCHESS com.garrino.game.chess.mi CNCHESS com.garrino.game.islandhero.mi ISLANDHERO com.garrino.game.space.mi SPACERUN com.garrino.game.defenseisland.mi DEFENSEISLAND com.garrino.game.homeburger.mi HOMEBURGER com.garrino.game.other.mi -".split(" (?=com)")) {
            String[] pt = g.split(" ");
            String t = pt[1], p = "YOUR_" + t + "_";
            init(pt[0], false);
            String all = String.join(",", getAppId(), getAppKey(), getAppSecret(), getMobSplashId(), getMobVideoId(),
                    getMobBannerId(), getMobVideoId2(), getMobInstlId());
            // Expected ids are YOUR_TAG_ plus the slot name. For example, HAPPYCHESS has a banner
            // id but no second video id, and POKER's interstitial id ends in two digits.
            assertTrue(all, t.equals("-") ? all.equals(",,,,,,,") : all.matches(String.join(",", p + "APP_ID", p + "APP_KEY",
                    p + "APP_SECRET", p + "SPLASH_ID", p + "VIDEO_ID", t.endsWith("CHESS") ? p + "BANNER_ID" : "",
                    t.equals("SPACERUN") ? p + "VIDEO_ID_2" : "", p + "INSTL_ID" + (t.equals("POKER") ? "_\\d\\d" : ""))));
        }
        init("com.reawake.game.llpoker.mi.mi", false);
        Set<String> pool = new HashSet<>(), drawn = new HashSet<>();
        for (int i = 1; i <= 30; i++) pool.add(String.format("YOUR_POKER_INSTL_ID_%02d", i));
        // The poker interstitial id comes from 30 ids, _01 to _30; 1000 draws must return exactly
        // that set.
        for (int i = 0; i < 1000; i++) drawn.add(getMobInstlId());
        assertEquals(pool, drawn);
    }
}

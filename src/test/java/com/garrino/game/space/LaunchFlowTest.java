/*
 * Robolectric tests for the space app's start chain: consent screen, splash ad, health notice and
 * Unity screen. Each test starts from cleared static state and a stored t0, so at() can run the
 * main looper up to a time counted from the test's start and check a delay on both sides of its
 * edge. Results are read back from messages logged under a tag, matched by prefix, and from the
 * queue of activities a screen started.
 */
package com.garrino.game.space;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.*;
import com.garrino.game.TestSupport;
import com.garrino.game.mypay.*;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Only the package name differs from SplashActivity; chessLoadsAfterFiveSeconds shows that
     * this alone moves the splash load from 1 s to 5 s.
     */
    public static class Chess extends SplashActivity {
        @Override public String getPackageName() { return "com.garrino.chess2.mi"; }
    }

    /**
     * These fields are static and outlive a test, so without the resets one test's Agree would
     * leave hasInit true and the SDK ids set for the next test.
     */
    @Before public void setUp() {
        TestSupport.reset();
        MyApplication.hasInit = false;
        MiCommplatform.appInfo = null;
        MiMoNewSdk.appId = MiMoNewSdk.appName = null;
        t0 = SystemClock.uptimeMillis();
    }

    static long t0;

    static void idle(long ms) { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS); }

    // Setup and ad layouts move the clock by frames, so times count from the test's start.
    static void at(long ms) { idle(t0 + ms - SystemClock.uptimeMillis()); }

    /**
     * Prefix match, so "load" finds "load YOUR_SPACERUN_SPLASH_ID" whatever the id; false when
     * nothing was logged under the tag.
     */
    static boolean log(String tag, String s) {
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) if (l.msg.startsWith(s)) return true;
        return false;
    }

    /**
     * Each call takes the oldest started intent off the queue, so a second call sees the next one;
     * null means nothing more was started.
     */
    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /**
     * With nothing started, next() gives null and the getComponent call fails the test.
     */
    static void jumped(Activity a, Class<?> to) {
        assertEquals(to.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    static <T extends Activity> ActivityController<T> open(Class<T> c) { return Robolectric.buildActivity(c).setup(); }

    @Test public void agreeStoresConsentInitsSdksAndOpensSplash() {
        LaunchActivity a = open(LaunchActivity.class).get();
        a.findViewById(R.id.btn_agree).performClick();
        assertTrue(a.getSharedPreferences("privacy_prefs", 0).getBoolean("privacy_accepted", false));
        assertEquals("YOUR_SPACERUN_APP_ID", MiCommplatform.appInfo.getAppId());
        assertEquals("YOUR_SPACERUN_APP_KEY", MiCommplatform.appInfo.getAppKey());
        assertEquals("YOUR_SPACERUN_APP_ID", MiMoNewSdk.appId);
        assertEquals("Space Run", MiMoNewSdk.appName);
        jumped(a, SplashActivity.class);
    }

    /**
     * next() consumes, so the second row checks the second intent, not the first again. Disagree
     * must finish without starting anything, storing a preference or initialising the SDKs.
     */
    @Test public void linksOpenPagesAndDisagreeFinishesStoringNothing() {
        LaunchActivity a = open(LaunchActivity.class).get();
        for (int[] b : new int[][]{{R.id.btn_privacy_policy, R.string.privacy_policy_url},
                {R.id.btn_user_agreement, R.string.user_agreement_url}}) {
            a.findViewById(b[0]).performClick();
            Intent i = next(a);
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(a.getString(b[1]), i.getDataString());
        }
        a.findViewById(R.id.btn_disagree).performClick();
        assertTrue(a.isFinishing());
        assertNull(next(a));
        assertTrue(a.getSharedPreferences("privacy_prefs", 0).getAll().isEmpty());
        assertFalse(MyApplication.hasInit);
    }

    /**
     * With consent already committed, the consent layout is never set, so btn_agree is null.
     */
    @Test public void storedConsentSkipsLayoutToSplash() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_prefs", 0).edit()
                .putBoolean("privacy_accepted", true).commit();
        LaunchActivity a = open(LaunchActivity.class).get();
        assertNull(a.findViewById(R.id.btn_agree));
        assertTrue(MyApplication.hasInit);
        jumped(a, SplashActivity.class);
    }

    /**
     * Traced: no load at 999 ms, the load and onAdShow by 1000 ms, no jump at 5900 ms, a jump by
     * 6100 ms, so the ad is dismissed about five seconds after it shows.
     */
    @Test public void splashLoadsAfterOneSecondAndShowsAdFiveSeconds() {
        SplashActivity a = open(SplashActivity.class).get();
        at(999);
        assertFalse(log("MMAdSplash", "load"));
        at(1000);
        assertTrue(log("MMAdSplash", "load YOUR_SPACERUN_SPLASH_ID"));
        assertTrue(log("Debug", "splash onAdShow"));
        at(5900);
        assertNull(next(a));
        at(6100);
        jumped(a, HealthActivity.class);
    }

    @Test public void chessLoadsAfterFiveSeconds() {
        open(Chess.class);
        at(4999);
        assertFalse(log("MMAdSplash", "load"));
        at(5000);
        assertTrue(log("MMAdSplash", "load"));
    }

    /**
     * Paused before the ad ends: the dismiss is logged, but nothing starts until resume().
     */
    @Test public void dismissWhilePausedWaitsForResume() {
        ActivityController<SplashActivity> c = open(SplashActivity.class).pause();
        idle(10000);
        assertTrue(log("Debug", "splash onAdDismissed"));
        assertNull(next(c.get()));
        c.resume();
        jumped(c.get(), HealthActivity.class);
    }

    /**
     * Config for a package the app does not know makes the 1 s load end in onError and a jump. The
     * second screen calls loadAd with a null container directly, which must jump without any
     * looper idling.
     */
    @Test public void emptySlotIdOrMissingContainerJumpsAtOnce() {
        MyConfig.init("some.unknown.pkg", false);
        SplashActivity a = open(SplashActivity.class).get();
        idle(1000);
        assertTrue(log("Debug", "splash onError"));
        jumped(a, HealthActivity.class);
        MyConfig.init("com.garrino.game.space.mi", false);
        a = open(SplashActivity.class).get();
        new MySplash(a, a).loadAd(null);
        jumped(a, HealthActivity.class);
    }

    // Setup leaves the window unfocused; pausing keeps the dismiss from jumping, so only the timeout can.
    @Test public void timeoutJumpsOnlyWithWindowFocus() {
        // No jump at 14999 ms, one at 15000 ms, so the timeout is 15 s from the start. Paused and
        // unfocused, the second screen starts nothing in 20 s.
        ActivityController<SplashActivity> c = open(SplashActivity.class).windowFocusChanged(true).pause();
        at(14999);
        assertNull(next(c.get()));
        at(15000);
        jumped(c.get(), HealthActivity.class);
        c = open(SplashActivity.class).pause().windowFocusChanged(false);
        idle(20000);
        assertNull(next(c.get()));
    }

    // The load runs late (clock moved, looper held): the timeout and then the dismiss fall inside the ad's 5 s.
    @Test public void lateAdTimeoutThenDismissJumpsOnce() {
        // Moves the clock to exactly 14 s after t0 without running tasks. The last null shows that
        // the timeout and the dismiss together start one activity.
        ActivityController<SplashActivity> c = open(SplashActivity.class).windowFocusChanged(true);
        ShadowSystemClock.advanceBy(t0 + 14000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        at(18000);
        assertTrue(log("Debug", "splash onAdDismissed"));
        at(21000);
        jumped(c.get(), HealthActivity.class);
        assertNull(next(c.get()));
    }

    @Test public void healthStartsGameAfterThreeSeconds() {
        HealthActivity a = open(HealthActivity.class).get();
        at(2999);
        assertNull(next(a));
        at(3000);
        jumped(a, UnityPlayerActivity.class);
    }

    /**
     * Idling 5 s, past the 3 s timer, shows the timer does not start the game a second time.
     */
    @Test public void continueStartsGameOnceAtOnce() {
        HealthActivity a = open(HealthActivity.class).get();
        a.findViewById(R.id.btn_continue).performClick();
        jumped(a, UnityPlayerActivity.class);
        idle(5000);
        assertNull(next(a));
    }

    /**
     * setup() alone yields the market message and the stats onResume; onPause comes only from
     * pause(). Each dispatch method must pass its own event kind on to the player, which keeps it
     * in lastEvent.
     */
    @Test public void unityScreenGetsMarketStatsAndInput() {
        ActivityController<UnityPlayerActivity> c = open(UnityPlayerActivity.class);
        UnityPlayerActivity a = c.get();
        UnityPlayer p = a.mUnityPlayer;
        assertSame(p, ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("xiaomi", TestSupport.sentToUnity("MainMenu", "setMarket"));
        assertTrue(log("StatSDKService", "setAppChannel xiaomi"));
        assertTrue(log("StatSDKService", "onResume"));
        c.pause();
        assertTrue(log("StatSDKService", "onPause"));
        KeyEvent k = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        a.dispatchKeyEvent(k);
        assertSame(k, p.lastEvent);
        MotionEvent m = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        a.dispatchTouchEvent(m);
        assertSame(m, p.lastEvent);
        m = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        a.dispatchGenericMotionEvent(m);
        assertSame(m, p.lastEvent);
    }
}

/*
 * Tests the calls Unity makes into UnityPlayerActivity: pay, login, exit, interstitial ads and
 * Baidu stats start-up. Replies come through the main looper, so each call is followed by idle(0)
 * before sentToUnity reads what was sent to an object and method; static fields on MiCommplatform
 * pick the pay and login outcome.
 */
package com.garrino.game.space;

import static com.garrino.game.TestSupport.sentToUnity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.garrino.game.TestSupport;
import com.garrino.game.mypay.MyConfig;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    /**
     * Suffix every stats log line carries, since their logging appends " key=" and the key.
     */
    static final String KEY = "key=YOUR_BAIDU_MTJ_KEY";

    @Before public void reset() { TestSupport.reset(); }

    static ActivityController<UnityPlayerActivity> build() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /**
     * idle(0) runs only tasks already due, without moving the clock.
     */
    static void idle(int s) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); }

    static String log(String tag) {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) b.append(i.msg).append('\n');
        return b.toString();
    }

    /**
     * json("{'a':1}") gives {"a":1}, keeping the literals free of escapes.
     */
    static String json(String s) { return s.replace('\'', '"'); }

    /**
     * Replies go to callbackObj.callbackFun, here Shop.paid: failed while MiCommplatform.paid is
     * false, then productid with ok once it is true. Malformed JSON throws straight out of
     * startPay instead of being answered.
     */
    @Test public void startPayAnswersFailedUnpaidOkPaidAndThrowsOnBadJson() {
        UnityPlayerActivity a = build().get();
        String pay = json("{'productid':'gem','orderid':'o1','productname':'n','productdesc':'d',"
                + "'productprice':'6','gamename':'g','callbackObj':'Shop','callbackFun':'paid'}");
        a.startPay(pay);
        idle(0);
        assertTrue(log("MiCommplatform").contains("miUniPay product=gem count=1 cpOrderId=o1"));
        assertEquals(json("{'result':'failed'}"), sentToUnity("Shop", "paid"));
        MiCommplatform.paid = true;
        a.startPay(pay);
        idle(0);
        assertEquals(json("{'productid':'gem','result':'ok'}"), sentToUnity("Shop", "paid"));
        assertThrows(RuntimeException.class, () -> a.startPay("{\"productid\""));
    }

    /**
     * The reply echoes the request fields with ret added: 0 by default, 1 once loginCode is 1.
     */
    @Test public void loginAnswersRet0AndRet1WhenSignInFails() {
        UnityPlayerActivity a = build().get();
        String l = json("{'type':2,'loginObj':'Menu','loginFun':'logged'}");
        a.login(l);
        idle(0);
        assertEquals(json("{'ret':0,'type':2,'loginObj':'Menu','loginFun':'logged'}"), sentToUnity("Menu", "logged"));
        MiCommplatform.loginCode = 1;
        a.login(l);
        idle(0);
        assertEquals(json("{'ret':1,'type':2,'loginObj':'Menu','loginFun':'logged'}"), sentToUnity("Menu", "logged"));
    }

    @Test public void exitGameFinishesAndEndsTheProcess() {
        UnityPlayerActivity a = build().get();
        Integer status = TestSupport.catchExit(() -> { a.exitGame(); idle(0); });
        assertEquals(Integer.valueOf(0), status);
        assertTrue(a.isFinishing());
    }

    /**
     * Calls at 0 s and 29 s log nothing from either ad class; only the call at 31 s loads and
     * shows the interstitial with MyConfig's id, in a dialog.
     */
    @Test public void showInstlWaits30sThenLoadsAndShowsTheInterstitial() {
        UnityPlayerActivity a = build().get();
        a.showInstl();
        idle(29);
        a.showInstl();
        idle(0);
        assertEquals("", log("MMAdFullScreenInterstitial") + log("MMFullScreenInterstitialAd"));
        idle(2);
        a.showInstl();
        idle(0);
        String id = MyConfig.getMobInstlId();
        assertTrue(log("MMAdFullScreenInterstitial").contains("load " + id));
        assertTrue(log("MMFullScreenInterstitialAd").contains("shown " + id));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * versionName is set before build so the screen reads 2.5. The double space after setAccount
     * means the account id passed was empty. onPause must wait for pause().
     */
    @Test public void baiduMtjStartsWithKeyAccountChannelVersionAndFollowsResumePause() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.garrino.game.space.mi").versionName = "2.5";
        ActivityController<UnityPlayerActivity> c = build();
        String bd = log("BDGameSDK"), st = log("StatSDKService");
        assertTrue(bd.contains("initGame " + KEY));
        assertTrue(bd.contains("setAccount  " + KEY));
        assertTrue(st.contains("setAppChannel xiaomi true " + KEY));
        assertTrue(st.contains("setAppVersionName 2.5 " + KEY));
        assertTrue(st.contains("onResume " + KEY));
        assertFalse(st.contains("onPause"));
        c.pause();
        assertTrue(log("StatSDKService").contains("onPause " + KEY));
    }
}

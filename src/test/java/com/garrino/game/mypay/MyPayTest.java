/*
 * Exercises mypay.MyPay from start to finish: Xiaomi sign-in, registration with the game server,
 * login validation, purchase caps and play-time stops. The proxy properties send plain HTTP to
 * LoginValidateServer, which records each query and is given the adult value under test, while
 * HTTPS goes to a closed port. Waits poll the Debug log while idling the main looper. The default
 * time zone is forced so that local time reads a chosen hour. Listener calls are recorded in got.
 */
package com.garrino.game.mypay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;
import com.garrino.game.TestSupport;
import com.garrino.game.base.MyPayListener;
import com.garrino.game.libextensions.http.BaseHttp;
import com.garrino.game.mypay.util.*;
import com.xiaomi.gamecenter.sdk.LoginValidateServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyPayTest {
    /**
     * An activity that reports the chess package, whose sign-in is delayed.
     */
    public static class Chess extends Activity {
        @Override public String getPackageName() { return "com.garrino.chess2.mi"; }
    }
    LoginValidateServer srv;
    Activity act;
    int dead;
    List<String> got = new ArrayList<>();
    TimeZone tz = TimeZone.getDefault();
    MyPayListener lis = new MyPayListener() {
        public void onPaySuccess(String id) { got.add("ok " + id); }
        public void onPayFailed(int c, String m) { got.add("fail " + c + m); }
    };

    @Before public void up() throws Exception {
        TestSupport.reset();
        srv = new LoginValidateServer();
        // Binds a free port and releases it, so connections made there are refused.
        try (ServerSocket s = new ServerSocket(0)) { dead = s.getLocalPort(); }
        proxy(srv.getPort());
    }

    @After public void down() {
        srv.stop();
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) System.clearProperty(p);
        TimeZone.setDefault(tz);
    }

    void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        // HTTPS always goes to the closed port, so only plain-HTTP calls reach the local server.
        System.setProperty("https.proxyPort", "" + dead);
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void nap() { try { Thread.sleep(50); } catch (InterruptedException e) {} }

    static int count(String tag, String part) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
    }

    static void await(String part) {
        for (int i = 0; i < 100 && count("Debug", part) == 0; i++) { idle(); nap(); }
        assertEquals(1, count("Debug", part));
    }

    /**
     * Takes the params JSON from the last "Request to" log line and returns the values of the
     * given keys, joined by commas.
     */
    static String req(String... keys) throws Exception {
        List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("Debug");
        String p = "Request to: " + BaseHttp.SERVER_URL + " with params: ", m = "";
        for (ShadowLog.LogItem i : l) if (i.msg.startsWith(p)) m = i.msg.substring(p.length());
        JSONObject r = new JSONObject(m);
        StringJoiner j = new StringJoiner(",");
        for (String k : keys) j.add(r.getString(k));
        return j.toString();
    }

    MyPay login(int adult) throws Exception {
        ShadowLog.clear();
        srv.adult = adult;
        act = Robolectric.buildActivity(Activity.class).setup().get();
        MyPay p = new MyPay(act, lis, "xiaomi");
        await("当前用户年龄");
        Thread.sleep(200);
        // Product a costs 40 and product b costs 50.
        p.setPayInfos(new String[]{"a", "b"}, new String[]{"40", "50"}, new String[]{"A", "B"}, new String[]{"", ""});
        return p;
    }

    /**
     * If the latest dialog is still showing, clicks OK and returns its text; null means no dialog
     * is up.
     */
    String dialog() {
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d == null || !d.isShowing()) return null;
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        return shadowOf(d).getMessage().toString();
    }

    void hour(int h) {
        // Local time is now plus this offset, which is h·3600000 modulo a day, so at this instant
        // the clock reads exactly h:00. floorMod keeps the offset non-negative.
        TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(h * 3600000L - new Date().getTime(), 86400000L), "t"));
    }

    @Test public void createLogsInRegistersValidatesOrExits() throws Exception {
        MyPay p = login(407);
        // uid is the package name's hash with the sign bit cleared; for example, 1234567890 gives
        // the name Player7890.
        String uid = "" + (act.getPackageName().hashCode() & 0x7fffffff), name = "Player" + uid.substring(uid.length() - 4);
        assertEquals(uid, p.mUid);
        assertEquals(1, count("Debug", "uid : " + uid + " ; userName : " + name));
        assertTrue(act.getSharedPreferences("privacy_prefs", 0).getBoolean("has_xiaomi_granted", false));
        assertEquals("register,Space Run,com.garrino.game.space.mi,android,xiaomi,xiaomi," + uid + "," + name + ",1",
                req("action", "app_name", "package_name", "platform", "source", "channel", "open_id", "username", "level"));
        assertTrue(srv.lastQuery.contains("uid=" + uid));
        // A second login is refused, and miLogin ran only once, during construction.
        p.login(0);
        idle();
        assertEquals(1, count("Debug", "禁止重复登录"));
        assertEquals(1, count("MiCommplatform", "miLogin"));

        ShadowLog.clear();
        new MyPay(Robolectric.buildActivity(Chess.class).setup().get(), lis, "xiaomi");
        // For the chess package, miLogin waits exactly 2000 ms after construction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(0, count("MiCommplatform", "miLogin"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        await("当前用户年龄");

        // When validation is unreachable, sign-in finishes the activity and then calls
        // System.exit(0).
        proxy(dead);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Integer.valueOf(0), TestSupport.catchExit(() -> {
            new MyPay(a, lis, "xiaomi");
            for (int i = 0; i < 100 && !TestSupport.exited(); i++) { idle(); nap(); }
        }));
        assertTrue(a.isFinishing());

        // A failed Xiaomi login also exits with status 0. Reading the flag with a default of true
        // proves that false was written.
        MiCommplatform.loginCode = 1;
        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Integer.valueOf(0), TestSupport.catchExit(() -> { new MyPay(b, lis, "xiaomi"); idle(); }));
        assertTrue(b.isFinishing());
        assertFalse(b.getSharedPreferences("privacy_prefs", 0).getBoolean("has_xiaomi_granted", true));
    }

    @Test public void startPayLimitsMinorsAndUnverifiedNotAdults() throws Exception {
        String k = "action,product_id,product_name,product_price,state";
        MyPay p = login(408);
        // For the 408 account, a purchase of 50 hits the single-purchase cap and never reaches
        // miUniPay.
        p.startPay("b");
        assertTrue(dialog().contains("50元"));
        p.startPay("a");
        idle();
        // Unpaid: the order request carries state 10 and the listener gets fail -1.
        assertEquals("createOrder,a,A,40,10", req(k.split(",")));
        MiCommplatform.paid = true;
        for (int i = 0; i < 5; i++) {
            p.startPay("a");
            assertNull(dialog());
        }
        assertEquals("createOrder,a,A,40,20", req(k.split(",")));
        // Five paid purchases of 40 bring the total to 200, so this sixth one is refused with the
        // 200 text. Refused purchases skip miUniPay, which is why there are 6 calls.
        p.startPay("a");
        assertTrue(dialog().contains("200元"));
        assertEquals(6, count("MiCommplatform", "miUniPay"));
        assertFalse(act.isFinishing());
        // The 0 account is held to the same 50 cap.
        login(0).startPay("b");
        assertTrue(dialog().contains("50元"));
        MiCommplatform.paid = false;
        // The 407 account gets no cap at 50; the purchase is unpaid, so it fails with -1.
        login(407).startPay("b");
        idle();
        assertEquals("createOrder,b,B,50,10", req(k.split(",")));
        // Refused purchases call neither listener method.
        assertEquals("[fail -1, ok a, ok a, ok a, ok a, ok a, fail -1]", got.toString());
    }

    @Test public void timeOutAndNightStopOnlyVerifiedMinors() throws Exception {
        hour(2);
        // At 02:00, neither check shows a dialog for the 0 or the 407 account.
        for (int adult : new int[]{0, 407}) {
            MyPay p = login(adult);
            p.timeOut();
            p.isChildTime();
            assertNull(dialog());
        }
        MyPay m = login(408);
        hour(12);
        // 12:00 is allowed. 23:00 falls in the night stop, and confirming the dialog closes the
        // activity.
        m.isChildTime();
        assertNull(dialog());
        hour(23);
        m.isChildTime();
        assertTrue(dialog().contains("22点"));
        assertTrue(act.isFinishing());
        // A repeat check puts up no second dialog.
        m.isChildTime();
        assertNull(dialog());
        // On a fresh 408 account, timeOut shows the used-up text and closes the activity.
        login(408).timeOut();
        assertTrue(dialog().contains("用完"));
        assertTrue(act.isFinishing());
    }

    @Test public void validLoginSignsTheSortedQuery() throws Exception {
        login(407);
        // The part before the signature lists its keys in sorted order: appId, session, uid.
        String q = srv.lastQuery, base = q.substring(0, q.indexOf("&signature="));
        assertTrue(base.matches("appId=" + MyConfig.getAppId() + "&session=[-0-9a-f]+&uid=\\d+"));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(MyConfig.getAppSecret().getBytes(), "HmacSHA1"));
        // The signature is the lower-case hex HMAC-SHA1 of that part, keyed with the app secret.
        assertEquals(base + "&signature=" + HexFormat.of().formatHex(mac.doFinal(base.getBytes())), q);
        // Keys are ordered by name, so {p=1, o=2} gives o=2&p=1.
        assertEquals("o=2&p=1", ParamUtil.getSortQueryString(new HashMap<>(Map.of("p", "1", "o", "2"))));
        // A fixed key and text, checked against their expected hex digest.
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HmacSHA1Encryption.hmacSHA1Encrypt("what do ya want for nothing?", "Jefe"));
    }
}

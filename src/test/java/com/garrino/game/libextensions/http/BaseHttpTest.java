/*
 * Drives BaseHttp against a local HttpServer, where the request path is an index into a table of
 * status, body and expected outcome, and checks what the ResponseListener receives. Volley
 * delivers replies on the main looper, so every wait idles it between short sleeps. The test also
 * checks three more things: an unreachable port gives the connection message, onStop drops a
 * pending reply, and GameService's own BaseHttp uses one parser per ServiceType.
 */
package com.garrino.game.libextensions.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.android.volley.CacheDispatcher;
import com.garrino.game.TestSupport;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseHttpTest {
    String got;

    void ask(BaseHttp h, ServiceType t, String url) throws Exception {
        got = null;
        h.volleyRequest(t, url, Map.of("k", "v"));
        // Up to 200 rounds of 25 ms, about 5 s in all; idling runs the main-thread delivery that
        // sets got.
        for (int i = 0; i < 200 && got == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
    }

    /**
     * Each started Volley RequestQueue runs one CacheDispatcher thread, so this counts the live
     * queues.
     */
    static long queues() { return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count(); }

    @Test public void volleyRequestReportsEachOutcome() throws Exception {
        TestSupport.reset();
        // Each row is status, body and expected text. Code 0 is success, 1003 maps to a fixed text
        // whatever its message says, any other code passes its message through, and 404 and 500
        // each get their own text.
        String[][] cases = {{"200", "{\"code\":0}", "ok"}, {"200", "{\"code\":1003,\"message\":\"m\"}", "无效token"},
                {"200", "{\"code\":77,\"message\":\"boom\"}", "boom"}, {"404", "x", "请求的资源不存在"}, {"500", "x", "服务器内部错误"}};
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            // Path "/3" selects cases[3]: status 404 with body "x".
            String[] c = cases[Integer.parseInt(x.getRequestURI().getPath().substring(1))];
            byte[] b = c[1].getBytes();
            x.sendResponseHeaders(Integer.parseInt(c[0]), b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        BaseHttp h = new BaseHttp(act, new ResponseListener() {
            public void onSuccess(JSONObject d) { got = "ok"; }
            public void onError(String e) { got = e; }
        });
        // Taken after construction, so the later q + 1 shows that the first request starts exactly
        // one queue and the later requests reuse it.
        long q = queues();
        try {
            for (int i = 0; i < cases.length; i++) {
                ask(h, ServiceType.REGISTER, url + i);
                assertEquals(cases[i][2], got);
            }
            int dead;
            // Binds a free port and closes it at once, so nothing listens there and the connection
            // is refused.
            try (ServerSocket ss = new ServerSocket(0)) { dead = ss.getLocalPort(); }
            ask(h, ServiceType.REGISTER, "http://127.0.0.1:" + dead + "/");
            assertEquals("无法连接到服务器，请检查网络", got);
            assertEquals(q + 1, queues());
            // onStop before the response is delivered: no callback comes
            got = null;
            h.volleyRequest(ServiceType.REGISTER, url + 0, Map.of());
            h.onStop();
            for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
            assertNull(got);

            // GameService keeps its BaseHttp private, so reflection reads it out.
            Field f = GameService.class.getDeclaredField("baseHttp");
            f.setAccessible(true);
            GameService g = new GameService(act, "xiaomi");
            h = (BaseHttp) f.get(g);
            for (ServiceType t : ServiceType.values()) {
                ShadowLog.clear();
                h.volleyRequest(t, url + 0, Map.of());
                // Waits for the first Debug line that starts with "parse "; the assert then wants
                // exactly one line from this type's parser.
                for (int i = 0; i < 200 && ShadowLog.getLogsForTag("Debug").stream().noneMatch(l -> l.msg.startsWith("parse ")); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(25);
                }
                assertEquals(1, ShadowLog.getLogsForTag("Debug").stream().filter(l -> l.msg.startsWith(t == ServiceType.REGISTER ? "parse register" : "parse create order")).count());
            }
        } finally {
            s.stop(0);
        }
    }
}

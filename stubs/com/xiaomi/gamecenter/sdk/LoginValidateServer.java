// Stand-in for Xiaomi's real-name validation server (the loginvalidate address that MyPay.validLogin
// names). It runs on this machine; a run points that address at it with the JVM settings
// http.proxyHost=127.0.0.1 and http.proxyPort=getPort(), and the code is not changed for it.
package com.xiaomi.gamecenter.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class LoginValidateServer {
    public static final int ADULT = 407;
    public static final int MINOR = 408;

    private final HttpServer server;
    /** The answer, as the run chooses: adult is ADULT or MINOR. */
    public volatile int adult = ADULT;
    public volatile int age = 18;
    /** The query of the last request (appId, session, uid and signature). */
    public volatile String lastQuery;

    public LoginValidateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/biz/service/loginvalidate", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        lastQuery = exchange.getRequestURI().getRawQuery();
        byte[] body = ("{\"adult\":" + adult + ",\"age\":" + age + "}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

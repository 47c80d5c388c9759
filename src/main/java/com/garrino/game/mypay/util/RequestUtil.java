/*
 * Blocking HTTP helper that makes one POST per call, with a 10-second limit on both connect and
 * read, and returns the reply body as JSON.
 */
package com.garrino.game.mypay.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RequestUtil {
    private static final int TIMEOUT = 10000;

    /**
     * POSTs to url (the parameters are in its query) and parses the answer as a JSON object.
     */
    public static JSONObject doPost(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Turning output on and closing the stream at once sends a POST with an empty body.
            conn.setDoOutput(true);
            conn.getOutputStream().close();
            StringBuilder sb = new StringBuilder();
            // For a 4xx or 5xx status getInputStream throws, so the caller gets an exception
            // instead of the error body. readLine drops the line breaks, which JSON does not need.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return new JSONObject(sb.toString());
        } finally {
            conn.disconnect();
        }
    }
}

/*
 * Receives the parsed JSON of a successful reply, or an error text.
 */
package com.garrino.game.libextensions.http;

import org.json.JSONObject;

public interface ResponseListener {
    void onSuccess(JSONObject data);
    void onError(String error);
}

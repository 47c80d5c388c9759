/*
 * Builds the parameter maps for the game server's register and createOrder calls and sends them
 * through its own BaseHttp, acting as that BaseHttp's listener. register stores openId, which
 * createOrder reads, so orders sent before register carry an empty open_id. Successful replies are
 * routed by the ServiceType BaseHttp recorded to parse methods that only log them; errors are only
 * logged.
 */
package com.garrino.game.libextensions.http;

import android.app.Activity;

import com.garrino.game.base.util.Debug;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameService implements ResponseListener {
    private Activity context;
    private ResponseListener listener;
    private String channel;

    private BaseHttp baseHttp = null;

    private String openId = "";

    public GameService(Activity ctx, String channel) {
        this.context = ctx;
        this.listener = null;
        this.channel = channel;

        baseHttp = new BaseHttp(context, this);
    }

    /**
     * source and channel both carry the same channel value, and level is sent as a decimal string,
     * e.g. 12 becomes "12".
     */
    public void register(String openId, String usename, int lv) {
        this.openId = openId;
        String pkg = context.getPackageName();
        // Null when the label lookup fails, and that null is then put into the map as app_name.
        String appName = getAppName();
        Map<String, String> map = new HashMap<>();
        map.put("action","register");
        map.put("app_name", appName);
        map.put("package_name", pkg);
        map.put("platform", "android");
        map.put("source", channel);
        map.put("channel", channel);
        map.put("open_id", openId);
        map.put("username", usename);
        map.put("level", String.valueOf(lv));
        baseHttp.volleyRequest(ServiceType.REGISTER, BaseHttp.SERVER_URL, map);
    }

    /**
     * state is sent as its decimal string, while the price string is passed through as given.
     */
    public void createOrder(String sn, String productId, String productName, String productPrice, int state) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "createOrder");
        map.put("sn", sn);
        map.put("open_id", openId);
        map.put("product_id", productId);
        map.put("product_name", productName);
        map.put("product_price", productPrice);
        map.put("state", String.valueOf(state));
        baseHttp.volleyRequest(ServiceType.CREATE_ORDER, BaseHttp.SERVER_URL, map);

    }


    //call in onStop
    public void onStop() {
        // Cancels every pending register or order request tagged with this Activity, so Volley
        // delivers no reply for them after the Activity stops.
        baseHttp.onStop();
    }

    @Override
    public void onSuccess(JSONObject data) {
        Debug.print("---- --- basehttp response : " + data.toString());
        // The type is read when the reply arrives, so it is the type of the latest request sent,
        // as recorded by BaseHttp.
        ServiceType serviceType = baseHttp.getServiceType();
        switch (serviceType) {
            case REGISTER -> parseRegister(data);
            case CREATE_ORDER -> parseCreateOrder(data);
            default -> {
            }
        }
    }

    @Override
    public void onError(String error) {
        Debug.print("----basehttp error : " + error);
        //不做任何处理
    }

    private void parseRegister(JSONObject data){
        Debug.print("parse register result : " + data.toString());
    }

    private void parseCreateOrder(JSONObject data) {
        Debug.print("parse create order result : " + data.toString());
    }

    /**
     * Returns the launcher label from the package manager, or null if context is null or the
     * lookup throws.
     */
    private String getAppName() {
        if(context == null ) return null;
        try {
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        }
        catch (Throwable e)  {
            Debug.print("Error getting app name: " + e.getMessage());
            return null;
        }
    }
}

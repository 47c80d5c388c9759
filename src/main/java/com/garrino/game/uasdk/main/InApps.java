/*
 * Bridges Unity-side JSON requests to a MyPay channel adapter and reports billing outcomes back to
 * Unity objects. Construction tells Unity the market, creates MyPay with this object as its
 * BillingResult listener, and starts BaiduMtj statistics. startPay decodes each request twice,
 * keeping an IAP whose callback object and method later receive the result. Lifecycle calls are
 * forwarded to MyPay, and resume and pause also go to the statistics wrapper.
 */
package com.garrino.game.uasdk.main;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.garrino.game.lib.MyPay;
import com.garrino.game.libbase.BillingResult;
import com.garrino.game.base.util.Debug;
import com.garrino.game.libbase.IAP;
import com.garrino.game.libbase.model.MyPayInfo;
import com.garrino.game.libbase.model.TencentLogin;
import com.garrino.game.libbase.model.TencentShare;
import com.garrino.game.uasdk.util.UAUtil;

import org.json.JSONObject;

public class InApps implements BillingResult {

    private String TAG = "InApps";
    /**
     * Captured from UnityPlayer.currentActivity when the instance is built, so construction must
     * follow the player's creation.
     */
    private Activity context = UnityPlayer.currentActivity;
    private MyPay pay = null;
    /**
     * Last purchase parsed by startPay; onBillingFailed reads its callback target, so each new
     * startPay changes where failures are reported.
     */
    private IAP iap = null;
    private BaiduMtj mtj;

    public InApps(String market, boolean debug){
        UAUtil.sendMessageToUnity("MainMenu", "setMarket", market);
        pay = new MyPay(context, this);
        // Statistics start with an empty account id and debug off.
        mtj = new BaiduMtj(context, "YOUR_BAIDU_MTJ_KEY", "", market, false);
    }

    public void restore(String jsonString){ }

    /**
     * jsonString is the login JSON. Malformed input makes Gson throw before pay is reached.
     */
    public void login(String jsonString){
        Gson gson = new Gson();
        TencentLogin tl = gson.fromJson(jsonString, TencentLogin.class);
        if(pay != null)
            pay.login(tl);
    }

    public void startPay(String jsonString) {
        Gson gson = new Gson();
        MyPayInfo payinfo = gson.fromJson(jsonString, MyPayInfo.class);
        // iap is assigned before pay.startPay, so a billing callback arriving during that call
        // already sees the current request.
        iap = parseIAP(jsonString);
        if(pay != null)
            pay.startPay(payinfo);
    }

    /**
     * The eight required keys use getString, which throws JSONException when a key is missing; the
     * catch then returns the IAP with only the keys before it set. For example, JSON without
     * gamename keeps productid through productprice but leaves gamename, both callback fields and
     * every optional key unset. Optional keys are read only when present.
     */
    private IAP parseIAP(String jsonString){
        IAP iap = new IAP();
        print("iap jsonstring = " + jsonString);
        JSONObject json;
        try{
            json = new JSONObject(jsonString);
            iap.setProductId(json.getString("productid"));
            iap.setOrderId(json.getString("orderid"));
            iap.setProductName(json.getString("productname"));
            iap.setProductDesc(json.getString("productdesc"));
            iap.setProductPrice(json.getString("productprice"));
            iap.setGameName(json.getString("gamename"));
            iap.setCallbackObj(json.getString("callbackObj"));
            iap.setCallbackFun(json.getString("callbackFun"));
            if(json.has("appid"))
                iap.setAppId(json.getString("appid"));
            if(json.has("appkey"))
                iap.setAppKey(json.getString("appkey"));
            if(json.has("paykey"))
                iap.setPayKey(json.getString("paykey"));
            if(json.has("productcode"))
                iap.setProductCode(json.getString("productcode"));
            if(json.has("productcodemobile"))
                iap.setProductCodeMobile(json.getString("productcodemobile"));
            if(json.has("productcodetelecom"))
                iap.setProductCodeTelecom(json.getString("productcodetelecom"));
            if(json.has("productcodeunicom"))
                iap.setProductCodeUnicom(json.getString("productcodeunicom"));
        }catch (Exception e){
            print("解析 IAP 异常");
        }
        return iap;
    }

    public void onDestroy(){
        if(pay != null)
            pay.onDestroy();
    }

    public void onRestart(){

        if(pay != null)
            pay.onRestart();
    }

    /**
     * Resume and pause are the only calls also forwarded to the statistics wrapper.
     */
    public void onResume(){
        if(pay != null)
            pay.onResume();
        if(mtj != null)
            mtj.onResume();
    }

    public void onPause(){
        if(pay != null)
            pay.onPause();
        if(mtj != null)
            mtj.onPause();
    }

    public void onStop(){
        if(pay != null)
            pay.onStop();
    }

    public void exitGame(){
        if(pay != null)
            pay.exitGame();
    }

    public void moreGame() {
        if (pay != null)
            pay.moreGame();
    }

    public void onNewIntent(Intent intent){
        if(pay != null)
            pay.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(pay != null)
            pay.onActivityResult(requestCode, resultCode, data);
    }

    public void onGamePause(){
        if(pay != null)
            pay.onGamePause();
    }

    public void share(String jsonString) {
        Gson gson = new Gson();
        TencentShare ts = gson.fromJson(jsonString, TencentShare.class);
        if(pay != null)
            pay.share(ts);
    }

    private void print(String str){
        Debug.print(str);
    }

    /**
     * call back
     */
    @Override
    public void onBillingSuccess(IAP _iap) {
        print(" onBillingSuccess :" + _iap.getProductId());

        try{
            JSONObject json = new JSONObject();
            json.put("productid", _iap.getProductId());
            json.put("result", _iap.getResult());

            print("onBillingSuccess obj = " + _iap.getCallbackObj() + "; fun = " + _iap.getCallbackFun() + "; json = " + json.toString());
            UAUtil.sendMessageToUnity(_iap.getCallbackObj(), _iap.getCallbackFun(), json.toString());
        }catch (Exception e){}
    }

    @Override
    public void onBillingFailed(String msg) {
        print("onBillingFailed " + msg);
        try{
            JSONObject json = new JSONObject();
            json.put("result", "failed");
            UAUtil.sendMessageToUnity(iap.getCallbackObj(), iap.getCallbackFun(), json.toString());
        }catch (Exception e){}
    }
    @Override
    public void onBillingRestored(String data) {
        print("inapp restore data :" + data);
    }
}

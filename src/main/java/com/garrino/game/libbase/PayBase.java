/*
 * Base for per-channel payment adapters that a subclass completes: it keeps the host Activity and
 * a BillingResult listener, and subclasses record the current IAP and then report the outcome
 * through billingSuccess or billingFailed, which log and forward to that listener. It also offers
 * helpers for the device id and for sending strings to Unity objects.
 */
package com.garrino.game.libbase;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;
import com.garrino.game.libbase.model.MyPayInfo;
import com.garrino.game.libbase.model.TencentLogin;
import com.garrino.game.libbase.model.TencentShare;

abstract public class PayBase {

    public static final String FAILED = "failed";
    public static final String OK = "ok";
    public static final String OBJ_MAINMENU = "MainMenu";
    public static final String FUN_GETUSERIFNO = "GetUserInfoFromClient";
    /**
     * Login type codes, matching the type values carried in TencentLogin.
     */
    public static final int login_type_qq = 0;
    public static final int login_type_weixin = 1;
    public static final int login_type_guest = 2;
    protected Activity context;
    protected BillingResult br;
    /**
     * A subclass must set this before billingSuccess or billingFailed runs, since both read its
     * product id first.
     */
    protected IAP iap = null;

    public PayBase(Activity _context, BillingResult _br){
        context = _context;
        br = _br;
    }

    /**
     * Returns an empty string when no Activity is held; otherwise whatever
     * TelephonyManager.getDeviceId yields.
     */
    public String getImei(){
        String imei = "";
        if(context != null){
            TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
        return imei;
    }

    public void sendMessageToUnity(String GObject,String method,String strMessage){
        UnityPlayer.UnitySendMessage(GObject,method,strMessage);
    }

    protected void billingSuccess(){
        print("billingSuccess productid = " + iap.getProductId());
        br.onBillingSuccess(iap);
    }

    protected void billingFailed(String msg){
        print("billingFailed productid = " + iap.getProductId());
        br.onBillingFailed(msg);
    }

    protected static void print(String str){
        System.out.println("System.out Unity : " + str);
    }

    /**
     * Hooks each adapter supplies for payment, login, sharing, activity lifecycle and game exit.
     */
    abstract public void startPay(MyPayInfo payinfo);
    abstract public void login(TencentLogin tencentLogin);
    abstract public void share(TencentShare ts);
    abstract public void onDestroy();
    abstract public void onRestart();
    abstract public void onResume();
    abstract public void onPause();
    abstract public void onStop();
    abstract public void exitGame();
    abstract public void moreGame();
    abstract public void onNewIntent(Intent intent);
    abstract public void onActivityResult(int requestCode, int resultCode, Intent data);
    abstract public void onGamePause();

}

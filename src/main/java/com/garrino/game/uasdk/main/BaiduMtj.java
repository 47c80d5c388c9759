/*
 * Wraps the Baidu game statistics SDK under one app key: the constructor initialises it, switches
 * it on, and sets the account, channel, debug flag and version name. Every later call passes the
 * same stored key along with its other arguments unchanged.
 */
package com.garrino.game.uasdk.main;

import android.app.Activity;

import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.mtjstatsdk.game.BDGameSDK;

public class BaiduMtj {

    private Activity context;
    private String key;

    public BaiduMtj(Activity _context, String _key, String AccountId, String market, boolean debug){
        context = _context;
        key = _key;
        BDGameSDK.initGame(_context, _key);
        BDGameSDK.setOn(_context, 1,_key);
        BDGameSDK.setAccount(_context, AccountId, _key);
        StatSDKService.setAppChannel(_context, market, true,_key);
        StatSDKService.setDebugOn(debug,_key);
        StatSDKService.setAppVersionName(getAppVersion(),_key);
    }

    /**
     * Falls back to 1.0 when the package lookup throws, so a failing lookup does not stop
     * initialisation.
     */
    private String getAppVersion(){
        String result = "1.0";
        try{
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }catch (Exception e){}
        return result;
    }

    /**
     * Resume and pause reports come through InApps from the activity's own callbacks.
     */
    public void onResume(){
        StatSDKService.onResume(context, key);
    }

    public void onPause(){
        StatSDKService.onPause(context, key);
    }

    //充值请求
    public void requestCharge(String orderID, String mount, double value, int type, int payWay){
        BDGameSDK.onRechargeRequest( orderID, mount, value, type, payWay, key);
    }
    //充值成功
    public void chargeSuccess(String orderID){
        BDGameSDK.onRechargeSuccess( orderID, key);
    }
    //道具消耗
    public void consume(String mount, int type){
        BDGameSDK.onUse( mount, type, key);
    }
}

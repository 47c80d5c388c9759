/*
 * At app start, registers the Mi id and key with the game-center platform, then turns on Mimo ad
 * SDK updates, debug and stage mode before initialising it with the id and token.
 */
package com.garrino.game.lib;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MyApplication extends Application {

    /**
     * Static, so it stays null until onCreate has run in this process.
     */
    public static MiAppInfo appInfo;

    public void onCreate(){
        super.onCreate();
        appInfo = new MiAppInfo();
        appInfo.setAppId(Config.appid);
        appInfo.setAppKey(Config.appkey);
        MiCommplatform.Init(this, appInfo);
        //初始化
        MimoSdk.setEnableUpdate(true);
        MimoSdk.setDebugOn();
        MimoSdk.setStageOn();
        MimoSdk.init(this, Config.appid, "fake_app_key", Config.apptoken);
    }

}

/*
 * Application entry point that loads per-package configuration when the process starts. It
 * initializes the Xiaomi game-center and MiMo ad SDKs only once the user has agreed to the privacy
 * policy. If consent is missing at startup, the public init must be called later, once consent is
 * stored. Static fields expose the instance, the app info and whether init has run, so other
 * components can check them.
 */
package com.garrino.game.mypay;

import android.app.Application;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.garrino.game.base.util.Debug;
import com.garrino.game.libextensions.Prefs;

public class MyApplication extends Application {
    /**
     * Set in onCreate, before any Activity is created; getInstance returns it.
     */
    public static MyApplication me;

    public static MiAppInfo appInfo;
    /**
     * Passed to MyConfig.init and fixed to false here.
     */
    private boolean isDebug = false;
    /**
     * Set at the end of init even if the ad SDK init threw, because that failure is caught.
     */
    public static boolean hasInit = false;

    public static boolean miSplashEnd = false;

    @Override
    public void onCreate() {
        super.onCreate();

        me = this;

        // Config is loaded before the privacy check, so the app id and key are ready whether init
        // runs now or later.
        MyConfig.init(getPackageName(), isDebug);

        Prefs pref = new Prefs(this);
        if (pref.getHasAgreePrivacy()){
            init();
        }
    }

    /**
     * 小米分发初始化sdk
     */
    public void init() {
        appInfo = new MiAppInfo();
        appInfo.setAppId(MyConfig.getAppId());
        appInfo.setAppKey(MyConfig.getAppKey());
        // Game-center init runs outside the try below, so an exception from it propagates and
        // hasInit stays false.
        MiCommplatform.Init(this, appInfo);
        Debug.print("##########xiaomi app id : " + MyConfig.getAppId());

        //初始化mimo sdk
        try {
            // Failures in the ad SDK init are caught and only logged; the mediation config result
            // is reported separately through the listener callbacks.
            MiMoNewSdk.init(this, MyConfig.getAppId(), getString(R.string.game),
                    new MIMOAdSdkConfig.Builder()
                            .setDebug(false)
                            .build(), new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            // 从服务器拉取广告聚合配置成功后回调
                            Debug.print("mediation config init success");
                        }

                        @Override
                        public void onFailed(int errCode) {
                            // 从服务器拉取广告聚合配置失败后回调
                            Debug.print("mediation config init failed");
                        }
                    });
        } catch (Exception e) {
            Debug.print("mimo sdk init error : " + e.getMessage());
        }

        hasInit = true;
    }

    public static MyApplication getInstance(){
        return me;
    }

    public boolean getHasInit() {
        return hasInit;
    }
}

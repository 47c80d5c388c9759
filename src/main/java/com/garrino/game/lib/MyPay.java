/*
 * Implements PayBase for the Xiaomi game centre by handing each call to MiCommplatform and turning
 * its asynchronous answer into the inherited billing or Unity-message calls. startPay fills the
 * inherited iap field before paying, and the pay callback marks that field on success. login
 * reports only a 0 or 1 ret to Unity. exitGame ends the process only when the exit callback
 * answers 10001. Every other override is empty.
 */
package com.garrino.game.lib;

import android.app.Activity;
import android.content.Intent;

import com.garrino.game.libbase.BillingResult;
import com.garrino.game.libbase.IAP;
import com.garrino.game.libbase.PayBase;
import com.garrino.game.libbase.model.MyPayInfo;
import com.garrino.game.libbase.model.TencentLogin;
import com.garrino.game.libbase.model.TencentShare;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Xiaomi back end of InApps: pay, login and exit through the Xiaomi game centre.
 */
public class MyPay extends PayBase {

    public MyPay(Activity _context, BillingResult _br) {
        super(_context, _br);
    }

    @Override
    public void startPay(MyPayInfo payinfo) {
        // A fresh IAP for each purchase, so no field from an earlier purchase carries over.
        iap = new IAP();
        iap.setProductId(payinfo.productid);
        iap.setOrderId(payinfo.orderid);
        iap.setProductName(payinfo.productname);
        iap.setProductPrice(payinfo.productprice);
        iap.setCallbackObj(payinfo.callbackObj);
        iap.setCallbackFun(payinfo.callbackFun);

        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(payinfo.productid);
        // One unit per call; Unity's productid is used directly as the Xiaomi product code, and
        // its orderid as the CP order id.
        miBuyInfo.setCount(1);
        miBuyInfo.setCpOrderId(payinfo.orderid);
        MiCommplatform.getInstance().miUniPay(context, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // Only code 0 counts as paid; any other code goes to billingFailed inside the
                // text, e.g. code 5 gives "xiaomi pay failed : 5".
                if (code == 0) {
                    iap.setResult(OK);
                    billingSuccess();
                } else {
                    billingFailed("xiaomi pay failed : " + code);
                }
            }
        });
    }

    @Override
    public void login(final TencentLogin tencentLogin) {
        MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                print("xiaomi login code = " + code);
                // Xiaomi's code collapses to 0 for success and 1 for anything else; the account
                // info is not passed on to Unity.
                tencentLogin.ret = code == 0 ? 0 : 1;
                sendMessageToUnity(tencentLogin.loginObj, tencentLogin.loginFun, tencentLogin.toJson());
            }
        });
    }

    @Override
    public void exitGame() {
        MiCommplatform.getInstance().miAppExit(context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Any other code returns without closing anything. On 10001 the activity finishes
                // and the process exits with status 0.
                if (code == 10001) {
                    context.finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    // 小米渠道没有分享、更多游戏，生命周期也无需处理
    @Override
    public void share(TencentShare ts) { }

    @Override
    public void moreGame() { }

    @Override
    public void onGamePause() { }

    @Override
    public void onDestroy() { }

    @Override
    public void onRestart() { }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    @Override
    public void onStop() { }

    @Override
    public void onNewIntent(Intent intent) { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}

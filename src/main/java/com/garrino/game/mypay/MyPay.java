/*
 * Connects the game to the Xiaomi game-center SDK for login, age verification, purchases, exit and
 * minor-protection dialogs. The constructor signals user agreement, then posts login after 0 or
 * 2000 ms. A successful login stores the uid and starts a signed validation request on a
 * background thread, which sets user.isAdult and hasVerified. Those two fields then gate timeOut,
 * isChildTime and the purchase limits in startPay. setPayInfos must run before startPay, which
 * reads prices and names from its maps. Dialogs are opened with a reason code, and the user's
 * confirmation returns through okCallback keyed by flag.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.garrino.game.base.MyPayBase;
import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.User;
import com.garrino.game.base.abandon.AbandonDialog;
import com.garrino.game.base.util.Debug;
import com.garrino.game.base.util.TimeUtil;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.libextensions.http.GameService;
import com.garrino.game.mypay.util.HmacSHA1Encryption;
import com.garrino.game.mypay.util.ParamUtil;
import com.garrino.game.mypay.util.RequestUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class MyPay extends MyPayBase implements AbandonDialog.ProtocalDialogCallback{
    private Activity context;
    private MyPayListener listener;
    private String market;
    private String productId;
    /**
     * Empty until login succeeds; once non-empty it blocks further login calls and steers
     * okCallback.
     */
    public String mUid = "";
    private User user;
    private MyPay me;
    /**
     * Keeps the play-time dialog from isChildTime to one showing per instance.
     */
    private boolean hasShowAbandonDialog = false;
    private Prefs prefs = null;
    /**
     * Set only when validation returns one of the two recognised adult values; until then timeOut
     * and isChildTime do nothing.
     */
    private boolean hasVerified = false;
    private GameService gameService = null;
    private HashMap<String, String> prices;
    private HashMap<String, String> names;
    private HashMap<String, String> descs;
    private String[] productids;
    
    // 支付相关参数
    private String cpOrderAmount;
    private String cpPayOrderNumber;
    
    public MyPay(Activity context, MyPayListener listener, String market){
        this.context = context;
        this.listener = listener;
        this.market = market;
        me = this;
        user = new User();
        prefs = new Prefs(context);

        gameService = new GameService(context, market);

        //通知小米SDK用户已同意协议
        try{
            // Failures here are only logged, so the login below is still scheduled.
            MiCommplatform.getInstance().onUserAgreed(context);
        }catch (Exception e){
            Debug.print("84 onuseragreed exception : " + e.getMessage());
        }

        //部分包延迟登录
        String packageName = context.getPackageName();
        int delay = 0;
        // These three packages wait 2000 ms. Others use 0, which still posts login to a later
        // Looper turn instead of calling it inline.
        if(packageName.equals("com.garrino.chess2.mi") ||
                packageName.equals("com.garrino.game.defenseisland.mi") ||
                packageName.equals("com.garrino.game.islandhero.mi")){
            delay = 2000;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                login(0);
            }
        }, delay);
    }

    public void requestPermission() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().onUserAgreed(context);
            }
        });
    }

    /**
     * The arrays are parallel by index, and prices, names and descs must be at least as long as
     * productids or indexing throws. A duplicated id keeps its last entry in the maps but appears
     * twice in productids.
     */
    public void setPayInfos(String[] productids, String[] prices, String[] names, String[] descs){
        this.prices = new HashMap<>();
        this.names = new HashMap<>();
        this.descs = new HashMap<>();
        this.productids = new String[productids.length];
        for (int i = 0; i < productids.length; i++) {
            String productid = productids[i];
            this.productids[i] = productid;
            this.prices.put(productid, prices[i]);
            this.names.put(productid, names[i]);
            this.descs.put(productid, descs[i]);
        }
    }

    private int getPrice(String productId){
        // Prices are stored as strings: a non-numeric price, or an id missing from the map (null),
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(prices.get(productId));
    }

    private String getProductName(String productId){
        return names.get(productId);
    }

    private String getProductDesc(String productId){
        return descs.get(productId);
    }

    private void showAbandonDialog(int reason){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AbandonDialog dialog = new AbandonDialog(context, "", reason);
                // me is this instance, so confirming the dialog reaches okCallback with the flag
                // the dialog reports.
                dialog.setCallback(me);
                dialog.show();
            }
        });
    }

    @Override
    public void login(int from) {
        Debug.print("调用 小米login --- ");
        if(!TextUtils.isEmpty(mUid)){
            Debug.print("已登录成功，禁止重复登录");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                        // Code 0 is success; any other code clears the granted flag and terminates
                        // the app through realExit.
                        switch (code) {
                            case 0:
                                mUid = miAccountInfo.getUid();
                                user.userId = mUid;
                                user.userName = miAccountInfo.getNikename();
                                // Validation runs asynchronously, so isAdult and hasVerified are
                                // set some time after this call, and register below does not wait
                                // for them.
                                validLogin(mUid, miAccountInfo.getSessionId());
                                Debug.print("uid : " + mUid + " ; userName : " + user.userName);
                                prefs.setHasXiaomiGranted(true);
                                gameService.register(mUid, miAccountInfo.getNikename(), 1);
                                break;
                            default:
                                Debug.print("--- login error : " + code);
                                prefs.setHasXiaomiGranted(false);
                                realExit();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Signs appId, session and uid and posts the request on a new thread. Looper.prepare lets code
     * on that thread create Handlers. An exception exits the app, while a null response or an
     * unrecognised adult value leaves the flags unchanged.
     */
    private void validLogin(String uid, String session) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", MyConfig.getAppId());
        params.put("session", session);
        params.put("uid", String.valueOf(uid));
        final String requestUrl;
        try {
            requestUrl = getRequestUrl(params, "http://mis.migc.xiaomi.com/api/biz/service/loginvalidate");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    try {
                        JSONObject surl = RequestUtil.doPost(requestUrl);
                        if (null != surl) {
                            int sadult = surl.optInt("adult");
                            Debug.print("162 实名认证结果 ： " + sadult);
                            Debug.print("当前用户年龄: " + surl.optInt("age"));
                            // 407 marks a verified adult and 408 a verified minor; any other value
                            // leaves hasVerified false.
                            if(sadult == 407) {
                                user.isRealName = true;
                                user.isAdult = true;
                                hasVerified = true;
                            } else if(sadult == 408){
                                user.isRealName = true;
                                user.isAdult = false;
                                hasVerified = true;
                            }
                        }
                    } catch (Exception e) {
                        Debug.print("request url exception = " + e.getMessage());
                        realExit();
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            realExit();
        }
    }

    private String getRequestUrl(Map<String, String> params,
                                 String httpUrl) throws Exception {
        // The query and the signature come from the same ParamUtil sorted string, so the signature
        // always covers exactly the parameters sent.
        return httpUrl + "?" + ParamUtil.getSortQueryString(params) + "&signature=" + getSign(params);
    }

    private String getSign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();

        //取请求参数
        sb.append(ParamUtil.getSortQueryString(params));

        String sbText = sb.toString();
        // The sorted query string is signed with the app secret from MyConfig through
        // HmacSHA1Encryption.
        return HmacSHA1Encryption.hmacSHA1Encrypt(sbText,
                MyConfig.getAppSecret());
    }

    private void fillRealName(){
        Debug.print("-- fileRealName ");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        context.finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void timeOut() {
        Debug.print("游戏已超时，弹出对话框，下线处理,针对未成年人");
        // Only verified minors get dialog 0; adults and unverified users are unaffected.
        if(user != null && hasVerified && !user.isAdult){
            showAbandonDialog(0);
        }
    }

    @Override
    public void isChildTime() {
        // All conditions must hold: logged in, verified minor, and outside TimeUtil's allowed play
        // time.
        if(user != null && !TextUtils.isEmpty(user.userId) && !user.isAdult && hasVerified && !TimeUtil.isValidPlayTime()){
            if(!hasShowAbandonDialog) {
                showAbandonDialog(1);
                hasShowAbandonDialog = true;
            }
        }
    }

    @Override
    public boolean canPlayGame() {
        return true;
    }

    @Override
    public void submitScore(int score) {

    }

    @Override
    public void startPay(String productId) {
        this.productId = productId;
        Debug.print("startPay productId: " + productId);
        // The limits apply whenever isAdult is false, whether or not hasVerified has been set.
        if(user != null && !user.isAdult){
            // 检查支付金额限制
            int price = getPrice(productId);
            Debug.print("当前支付价格为: " + price);
            // A single purchase priced at 50 or more is refused: 49 passes, 50 shows dialog 3.
            if(price >= 50){
                showAbandonDialog(3);
                return;
            }
            
            // The cumulative total is checked before this price is added, so a total of 190 with a
            // price of 30 still passes and reaches 220.
            if(prefs.getCostTotal() >= 200){
                showAbandonDialog(4);
                return;
            }
        }
        
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(productId);
        miBuyInfo.setCount(1);
        // The random UUID is both the SDK's CP order id and the order number reported to
        // gameService.
        final String sn = UUID.randomUUID().toString();
        miBuyInfo.setCpOrderId(sn);
        try {
            MiCommplatform.getInstance().miUniPay(context, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    if(code == 0){
                        // The total grows only on success and lives in Prefs, so it accumulates
                        // across sessions for the limit check above.
                        prefs.setCostTotal(prefs.getCostTotal() + getPrice(productId));
                        listener.onPaySuccess(productId);
                        // The same order id is reported with status 20 on success and 10 on
                        // failure.
                        gameService.createOrder(sn, productId, getProductName(productId), String.valueOf(getPrice(productId)), 20);
                    }else {
                        Debug.print("支付失败: " + code);
                        listener.onPayFailed(code, "");
                        gameService.createOrder(sn, productId, getProductName(productId), String.valueOf(getPrice(productId)), 10);
                    }
                }
            });
        }catch (Exception e){
            Debug.print("支付异常");
            // An exception thrown by the miUniPay call itself is reported to the game as failure
            // code -1.
            listener.onPayFailed(-1, "");
        }
    }

    @Override
    public void exitGame() {
        MiCommplatform.getInstance().miAppExit(context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 ends the process; any other code leaves the game running.
                if (code == 10001) {
                    realExit();
                }
            }
        });
    }
    
    /**
     * Finishes the activity, then ends the process; also reached from login failure and validation
     * errors.
     */
    private void realExit() {
        context.finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void okCallback(int flag) {
        // Flags 0 and 1 match the reasons used by timeOut and isChildTime and only finish the
        // activity. Flags 5 and 8 log in when there is no uid, and flag 7 runs the SDK exit flow.
        // Other flags, including 3 and 4 from the purchase limits, do nothing.
        switch(flag){
            case 0:
                Debug.print("游戏超时处理");
                context.finish();
                break;
            case 1:
                Debug.print("晚上10点到8点之间不能玩，作退出处理");
                context.finish();
                break;
            case 5:
                if(TextUtils.isEmpty(mUid)){
                    login(0);
                }
                break;
            case 6:
                // Only this package retries login here; others go to fillRealName, which only
                // logs.
                if(context.getPackageName().equals("com.garrino.game.islandhero.mi")){
                    login(0);
                }else {
                    fillRealName();
                }
                break;
            case 7:
                exitGame();
                break;
            case 8:
                if(TextUtils.isEmpty(mUid)) {
                    login(0);
                }else {
                    fillRealName();
                }
                break;
        }
    }

    @Override
    public void cancelCallback() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}

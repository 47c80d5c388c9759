/*
 * Hosts the Unity player full-screen and bridges it to the channel SDKs: onCreate builds the
 * player and then an InApps payment wrapper and an Ads helper. Each lifecycle callback reaches
 * Unity first where it applies and then InApps, and public methods taking JSON strings forward to
 * InApps. Input events are injected straight into the player.
 */
package com.garrino.game.space;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;
import com.garrino.game.base.util.Debug;
import com.garrino.game.libbase.model.Markets;
import com.garrino.game.uasdk.main.Ads;
import com.garrino.game.uasdk.main.InApps;

public class UnityPlayerActivity extends Activity {

    /**
     * Channel id passed to InApps, which reports it to Unity and to the statistics SDK; being
     * static, it is shared by every instance.
     */
    public static String market = Markets.SDK_XIAOMI;
    protected UnityPlayer mUnityPlayer;
    private InApps inapps;
    private Ads ads;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // InApps takes its Activity from UnityPlayer.currentActivity during field initialisation,
        // so it is built only after the player.
        inapps = new InApps(market, true);
        ads = new Ads();
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // Unity quits before the base teardown, and InApps is torn down last.
        mUnityPlayer.quit();
        super.onDestroy();
        if(inapps != null)
            inapps.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        // Pause runs the base first, then Unity, then InApps; resume follows the same order.
        mUnityPlayer.pause();
        if(inapps != null)
            inapps.onPause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        if(inapps != null)
            inapps.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(inapps != null)
            inapps.onRestart();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if(inapps != null)
            inapps.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(inapps != null)
            inapps.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(inapps != null)
            inapps.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * json is the payment JSON that InApps parses into MyPayInfo. The call is dropped while inapps is
     * null.
     */
    public void startPay(String json){
        if(inapps != null)
            inapps.startPay(json);
    }

    /**
     * exitGame and moreGame log and then delegate to the channel adapter through InApps, doing
     * nothing while it is null.
     */
    public void exitGame(){
        Debug.print( "UnityPlayerActivity exitGame");
        if(inapps != null)
            inapps.exitGame();
    }

    public void moreGame(){
        Debug.print( "UnityPlayerActivity moreGame");
        if(inapps != null)
            inapps.moreGame();
    }

    /**
     * Interstitials go through Ads rather than InApps, so this path does not depend on the payment
     * adapter.
     */
    public void showInstl(){
        Debug.print( "UnityPlayerActivity showInstl");
        if(ads != null)
            ads.showInterstitial();
    }

    /**
     * login and share take JSON that InApps decodes with Gson into TencentLogin or TencentShare.
     */
    public void login(String json){
        if(inapps != null)
            inapps.login(json);
    }

    public void share(String json){
        if(inapps != null)
            inapps.share(json);
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events are injected here; others take normal dispatch, which
        // reaches the onKeyDown and onKeyUp overrides below that hand them to Unity.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return  mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return  mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) { return  mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return  mUnityPlayer.injectEvent(event); }

}

/*
 * Shows a splash ad and tells the listener, through onJump, when to leave the splash screen.
 * loadAd posts the ad load to timeoutHandler and also arms a 15 s timeout on the same handler. Ad
 * callbacks, the timeout and the host's onResume all lead into jump, and the hasJumped flag lets
 * only the first of them through. The host must forward its onResume, onPause and onDestroy,
 * because canJump and the pending handler work depend on them.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.garrino.game.base.MySplashListner;
import com.garrino.game.base.util.Debug;
import com.garrino.game.mypay.util.UiHelper;

public class MySplash {
    /**
     * Lets the host react when the ad first appears; it is called from onAdShow, and only if one
     * has been set.
     */
    public interface AdShowListener {
        void onAdStartShow();
    }
    private Activity context;

    private MySplashListner listener = null;
    private MMAdSplash mmAdSplash; // 广告实例
    private AdShowListener adShowListener; // 广告显示监听器

    // 常量定义
    private static final int AD_TIMEOUT = 15 * 1000;
    /**
     * loadAd removes any earlier timeout message before sending a new one, so calling loadAd again
     * restarts the 15 s count instead of adding a second timeout.
     */
    private static final int MSG_AD_TIMEOUT = 1001;

    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg){
            // A timeout that arrives while the activity lacks window focus does nothing, and no
            // later timeout is sent. Returning false also lets the Handler's own handleMessage
            // run.
            if(context.hasWindowFocus()){
                jump();
            }
            return false;
        }
    });

    public void setAdShowListener(AdShowListener listener) {
        this.adShowListener = listener;
    }

    // 控制是否可以跳转
    private boolean canJump = false;
    // 记录广告是否正在显示
    private boolean isAdShowing = false;
    // 记录广告开始展示的时间戳
    private long adShowStartTime = 0;
    // 是否已跳转（或已安排延迟跳转），保证 onJump 只调用一次
    private boolean hasJumped = false;

	public MySplash(Activity mcontext, MySplashListner mlistener) {
		this.context = mcontext;
        this.listener = mlistener;

	}

    /**
     * The first resume only sets canJump, so the splash stays. After a pause, the next resume
     * jumps only if a skip or dismissal set canJump while the activity was paused; otherwise it
     * just sets canJump again.
     */
    public void onResume(){
        if(canJump){
            this.jump();
        }
        canJump = true;
    }

	/**
	 * While the activity is paused, a skip or dismissal cannot jump. It sets canJump instead and
	 * leaves the jump to onResume.
	 */
	public void onPause(){
        canJump = false;
	}
	
	public void onStop(){

	}	
	
	public void onConfigurationChanged(Configuration newConfig){

    }

	public void onRestart(){

	}

    public void onDestroy() {
        // 移除未触发的超时和延迟加载，不再持有已销毁的 Activity
        timeoutHandler.removeCallbacksAndMessages(null);
    }
	
	/**
	 * A shown ad stays up at least 5000 ms. If it has been shown for 1200 ms, the jump waits
	 * another 3800 ms. Only the first call jumps; the timeout, a dismissal, a skip or an error that
	 * comes after it does nothing.
	 */
	private void jump(){
        if (hasJumped) {
            return;
        }
        // The flag is set before the delayed post, so calls that arrive during the wait are
        // ignored too.
        hasJumped = true;
        // 如果广告正在显示，需要检查是否至少显示了5秒
        if(isAdShowing){
            // An ad shown for 6000 ms gives no wait. If onAdShow never ran, as with an early error
            // or the timeout, isAdShowing is false, this check is skipped and the jump happens at
            // once.
            long showDuration = System.currentTimeMillis() - adShowStartTime;
            if(showDuration < 5000){
                Debug.print("广告显示时间不足5秒，延迟跳转: " + showDuration + "ms");
                // 延迟跳转，确保广告至少显示5秒
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isAdShowing = false;
                        listener.onJump();
                    }
                }, 5000 - showDuration);
                return;
            }
        }

        isAdShowing = false;
		listener.onJump();
	}

    // 根据应用ID延迟加载广告
    public void loadAd(ViewGroup mContainer){
        Debug.print("splash loadAd");
        // With no container there is nothing to show the ad in, so the splash ends at once and no
        // timeout is armed.
        if(mContainer == null) {
            Debug.print("mContainer is null and jump--");
            jump();
            return;
        }

        int delayTime = 1000; // 默认延迟时间

        // 使用 getPackageName() 判断特定应用 ID
        if (context.getPackageName().equals("com.garrino.chess2.mi")) {
            delayTime = 5000; // 这个应用延迟5秒调用load
        }

        // 延迟调用广告load方法（onDestroy 时移除）
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Debug.print("splash 开始延迟调用load");

                // The config is built when the runnable runs, so the orientation read below is the
                // one at load time, not at the loadAd call.
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                // 判断横竖屏并设置合适的广告尺寸
                boolean isLandscape = UiHelper.isLandscape(context);
                // Landscape asks for 1920x1080 and portrait for 1080x1920.
                adConfig.imageHeight = isLandscape ? 1080 : 1920;
                adConfig.imageWidth = isLandscape ? 1920 : 1080;

                adConfig.splashAdTimeOut = 8000;
                adConfig.setSplashActivity(context);
                adConfig.setSplashContainer(mContainer);

                mmAdSplash = new MMAdSplash(context, MyConfig.getMobSplashId());
                Debug.print("splash id : " + MyConfig.getMobSplashId());
                mmAdSplash.onCreate();
                mmAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        Debug.print("splash onAdSkip");
                        // Skip and dismissal follow one rule: while resumed they jump, and while
                        // paused they set canJump so that onResume jumps later.
                        if (canJump) {
                            jump();
                        } else {
                            canJump = true;
                        }
                    }

                    @Override
                    public void onError(MMAdError mmAdError) {
                        Debug.print("splash onError code : " + mmAdError.errorCode);
                        Debug.print("splash onError : " + mmAdError.errorMessage);
                        // An error goes straight to jump whatever canJump is, so it can end the
                        // splash even while paused.
                        jump();
                    }

                    @Override
                    public void onAdShow() {
                        Debug.print("splash onAdShow");
                        // 记录广告开始显示的时间
                        isAdShowing = true;
                        // jump measures the 5000 ms minimum from this time.
                        adShowStartTime = System.currentTimeMillis();

                        if (adShowListener != null) {
                            adShowListener.onAdStartShow();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        Debug.print("splash onAdClicked");
                    }

                    @Override
                    public void onAdDismissed() {
                        Debug.print("splash onAdDismissed");
                        // Same rule as onAdSkip.
                        if (canJump) {
                            jump();
                        } else {
                            canJump = true;
                        }
                    }
                });
            }
        }, delayTime);

        // 超时处理
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // The load starts 1000 or 5000 ms after loadAd, so the 15000 ms timeout leaves 14000 or
        // 10000 ms for loading and showing the ad.
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

}

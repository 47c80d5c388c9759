/*
 * Manages rewarded-video and full-screen interstitial ads through the Xiaomi mediation SDK for one
 * Activity, reporting loads and rewards to a MyVideoListener. The constructor attaches an overlay
 * container and schedules the first video load one second later. loadVideo starts the primary slot
 * at once and the backup slot 500 ms later, and both results compete for the single shared `video`
 * field. showVideo consumes that field and clears it, and the next load is rescheduled when the ad
 * is shown or fails. Interstitials are loaded and shown in one step, throttled to one request per
 * 30 seconds, and onDestroy cancels all pending reloads.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.garrino.game.base.MyMobBase;
import com.garrino.game.base.MyVideoListener;
import com.garrino.game.base.util.Debug;
import com.garrino.game.mypay.util.UiHelper;

public class MyMob extends MyMobBase{
    private MMBannerAd mBannerAd;
    private MMAdBanner mmAdBanner;

    private RelativeLayout container;
    private MMAdFullScreenInterstitial instl;
    private MMAdConfig instlAdConfig;
    private MMAdRewardVideo mmAdRewardVideo;
    private Activity context;
    private MyVideoListener listener;
    private MMRewardVideoAd video;
    private MMFullScreenInterstitialAd mmFullScreenInterstitialAd;
    /**
     * 30000 ms is 30 seconds, the gap showInstl requires since lastClickTime before it starts
     * another interstitial request.
     */
    private static final int MIN_CLICK_DELAY_TIME = 30000; // 最小点击间隔， 以毫秒为单位
    /**
     * Starts at construction time, so requests in the first 30 seconds are dropped: created at
     * t=0, a call at t=10 s is ignored and a call at t=31 s goes through.
     */
    private long lastClickTime = System.currentTimeMillis();
    /**
     * Replaced on every delayLoadvideo call after the old one's messages are cleared, so at most
     * one delayed reload from it is pending.
     */
    private Handler handler;
    // 备用广告位的延迟加载，onDestroy 时移除
    private final Handler backupHandler = new Handler();

    /**
     * Both handlers bind to the constructing thread's Looper, so the object must be built on a
     * thread that has one, normally the UI thread.
     */
    public MyMob(Activity context, MyVideoListener listener){
        this.context = context;
        this.listener  = listener;
        container = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        context.addContentView(container, rlp);
        // Layout has not run yet at this point, so the logged width and height are normally 0.
        Debug.print("Container width: " + container.getWidth() + ", height: " + container.getHeight() + ", visibility: " + container.getVisibility());
        container.setBackgroundColor(Color.RED);
        container.bringToFront();
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        delayLoadvideo();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // 移除待执行的视频重新加载和备用广告位加载
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        backupHandler.removeCallbacksAndMessages(null);
        if(mmFullScreenInterstitialAd != null) {
            mmFullScreenInterstitialAd.onDestroy();
        }
    }

    private void loadBanner() {
    }

    @Override
    public void showBanner(){
        Debug.print("showBanner 121");
    }

    public void removeBanner(){
        if(mBannerAd != null){
            mBannerAd.destroy();
        }
    }

    /**插屏广告**/

    @Override
    public void loadInstl() {
        // Loading and displaying are a single step here, so loadInstl is subject to the same
        // 30-second throttle.
        showInstl();
    }

    public void showInstl(){
        Debug.print("调用showInstal");
        long currentClickTime = System.currentTimeMillis();
        // Calls that fail this check do not touch lastClickTime, so dropped calls do not extend
        // the wait.
        if(currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // 加载代码段
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instlAdConfig = new MMAdConfig();
                    instlAdConfig.supportDeeplink = true;
                    instlAdConfig.imageWidth = 1080;
                    instlAdConfig.imageHeight = 1920;
                    instlAdConfig.viewWidth = 1080;
                    instlAdConfig.viewHeight = 1920;
                    // Only the orientation follows the screen; the image and view sizes stay
                    // 1080x1920 in both cases.
                    if(UiHelper.isLandscape(context)){
                        instlAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                    } else {
                        instlAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                    }
                    instlAdConfig.setInsertActivity(context);

                    // A new loader is created for each request and replaces the reference to the
                    // previous one.
                    instl = new MMAdFullScreenInterstitial(context, MyConfig.getMobInstlId());
                    instl.onCreate();
                    instl.load(instlAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                        @Override
                        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                            Debug.print("xiaomi instl load failed: " + mmAdError.errorCode + "  ; errormessage: " + mmAdError.errorMessage);
                        }

                        @Override
                        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                            // 释放上一个插屏广告，只保留新加载的
                            if (mmFullScreenInterstitialAd != null) {
                                mmFullScreenInterstitialAd.onDestroy();
                            }
                            mmFullScreenInterstitialAd = ad;
                            Debug.print("xiaomi instl load success");
                            // The ad is shown as soon as it loads, posted to the UI thread because
                            // the callback thread is not assumed.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mmFullScreenInterstitialAd != null) {
                                        mmFullScreenInterstitialAd.showAd(context);
                                    } else {
                                        Debug.print("加载广告失败，无广告填充");
                                    }
                                }
                            });
                        }
                    });
                }
            });
            // Recorded when the load is scheduled, not on success, so a failed load still blocks
            // the next request for 30 seconds.
            lastClickTime = currentClickTime;
        }
    }

    @Override
    public void loadVideo(){
        Debug.print("开始加载主视频广告");
        // 先加载主广告位视频广告
        loadVideoWithId(MyConfig.getMobVideoId(), true);
        // 延迟加载备用广告位
        backupHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideoWithId(MyConfig.getMobVideoId2(), false);
            }
        }, 500); // 延迟500ms加载备用广告
    }

    /**
     * Returns silently on a null or empty id, so an unconfigured slot is simply skipped. The
     * result lands in the shared video and mmAdRewardVideo fields.
     */
    private void loadVideoWithId(String adId, boolean isPrimary){
        if(adId == null || adId.isEmpty()) {
            Debug.print("广告位ID为空，跳过加载");
            return;
        }
        
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        // Landscape swaps only the view size, to 1920x1080; the image size stays 1080x1920.
        if (UiHelper.isLandscape(context)){
            mmAdConfig.viewWidth = 1920;
            mmAdConfig.viewHeight = 1080;
        }else {
            mmAdConfig.viewWidth = 1080;
            mmAdConfig.viewHeight = 1920;
        }

        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = "金币";
        mmAdConfig.userId = "test1234";
        mmAdConfig.setRewardVideoActivity(context);
        
        Debug.print("开始加载视频广告 广告位ID： " + adId + (isPrimary ? " (主广告位)" : " (备用广告位)"));
        
        // 创建临时的MMAdRewardVideo对象
        MMAdRewardVideo tempMmAdRewardVideo = new MMAdRewardVideo(context, adId);
        tempMmAdRewardVideo.onCreate();
        tempMmAdRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                Debug.print("视频广告加载成功 ID: " + adId + (isPrimary ? " (主广告位)" : " (备用广告位)"));
                if (mmRewardVideoAd == null) {
                    Debug.print("加载video为空");
                }else {
                    // 已有视频时，备用广告位加载的视频不替换它
                    if (video == null || isPrimary) {
                        video = mmRewardVideoAd;
                        mmAdRewardVideo = tempMmAdRewardVideo;
                        // Fires once for each accepted ad, so it can fire twice when the backup ad
                        // arrives before the primary.
                        listener.onVideoLoaded();
                    } else {
                        Debug.print("已有主广告位视频，保留主广告位视频");
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Debug.print("视频广告加载失败 ID: " + adId + (isPrimary ? " (主广告位)" : " (备用广告位)") + " error: " + mmAdError.errorCode + " - " + mmAdError.errorMessage);
            }
        });
    }

    /**
     * Loads the backup slot with no delay and the same acceptance rule, leaving the primary slot
     * alone.
     */
    public void loadVideo2(){
        // 单独加载备用广告位视频
        loadVideoWithId(MyConfig.getMobVideoId2(), false);
    }

    @Override
    public void showVideo() {
        Debug.print("284 showVideo");
        // 使用可用的视频广告，优先主广告位
        if (video != null){
            // The listener is attached at show time because each load produces a new ad object.
            video.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdShown");
                    // video is already null by now, so this reload refills it one second later for
                    // the next showVideo.
                    delayLoadvideo();
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdClicked");
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    Debug.print("video onAdError : " + mmAdError.errorMessage);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Debug.toast(context, "视频展示失败");
                        }
                    });
                    delayLoadvideo();
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdVideoComplete");
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdClosed");
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    Debug.print("video onAdReward ");
                    // Only the reward event reaches the game; close, skip and complete are just
                    // logged.
                    listener.onVideoReward();
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdVideoSkipped" );
                }
            });
            video.showAd(context);
            // Cleared right after showing so the same ad is never shown twice; a showVideo call
            // before the reload finishes falls into the else branch.
            video = null;
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Debug.toast(context, "暂时没有视频广告，请稍后再试");
                    // With no ad ready, both slots are loaded again right away rather than after
                    // the one-second delay.
                    loadVideo();
                }
            });
        }

    }

    /**
     * Repeated calls within one second collapse into one reload, because each call removes the
     * previous handler's pending message before posting a new what=0 message 1000 ms out. The new
     * Handler binds to the calling thread's Looper.
     */
    private void delayLoadvideo(){
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0){
                    loadVideo();
                }
            }
        };
        handler.sendEmptyMessageDelayed(0, 1000);
    }

}

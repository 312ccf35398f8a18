/*
 * Hosts the game's ad and analytics bridge. Init starts the attribution, analytics and ad SDKs,
 * preloads one full-screen video, one rewarded video and one interaction ad, and adds the banner
 * layout. Each of the three preloaded kinds keeps the same three pieces of state: a cached ad
 * field, a loading flag and a retry Timer. Each kind's LoadX gate calls RealLoadX now or after a
 * delay; the SDK listener then stores the ad, or on error schedules a retry 5000 ms later. The
 * Show and IsAvailable overrides read and clear those fields and ask for reloads, while ad events
 * go to Unity through SendMessageToUnity. Banners are requested on each ShowBanner and placed in
 * the top or bottom container once they render.
 */
package com.jalbenor;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zyxd.spy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AppActivity extends BaseActivity
{
    static final String TAG = "zyChina";

    /**
     * Read when a banner finishes rendering, not when it was requested, so a later ShowBanner call
     * also moves a render still in flight to the new position.
     */
    Boolean mIsTopBanner = false;

    /**
     * Created in Init from the ad manager; every RealLoad method and LoadBanner call through it,
     * so none of them may run before Init.
     */
    private TTAdNative mTTAdNative;

    /**
     * Ready ad of each kind; non-null means loaded and not yet shown. Each Load gate returns at
     * once while its field is set, and the field is cleared once the ad is shown so the next load
     * can run.
     */
    private TTFullScreenVideoAd mttFullVideoAd = null;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTNativeExpressAd mttInteractionAd;

    /**
     * Set by each RealLoad method when its request goes out and cleared by that request's error or
     * load callback; the gates return while it is set.
     */
    boolean isFullVideoAdLoading = false;
    boolean isInteractionAdLoading = false;
    boolean isRewardVideoAdLoading = false;

    /**
     * Starts at 1080 and is replaced in Init by the display width in pixels.
     */
    int screenWidth = 1080;

    /**
     * Pending retry of each kind, one Timer each. A Timer runs its task on its own background
     * thread, which is why the tasks post back with runOnUiThread and why onDestroy cancels them.
     */
    private Timer fullVideoAdTimer;
    private Timer interactionAdTimer;
    private Timer rewardVideoAdTimer;

    /**
     * Filled in Init from banner_layout. Banner render, banner error, dislike and HideBanner all
     * clear both containers before adding a view or instead of adding one.
     */
    private FrameLayout mTopBannerContainer;
    private FrameLayout mBottomBannerContainer;
    /**
     * Every banner ad loaded by LoadBanner, kept so onDestroy can destroy each one; nothing in
     * this class removes entries.
     */
    private List<TTNativeExpressAd> mTTAdList;

    /**
     * Session pause and resume are forwarded to Umeng and DataEye.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        DCTrackingAgent.pause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        DCTrackingAgent.resume(this);
    }
    /**
     * Sets up everything the rest of the class relies on. The order matters: mTTAdNative must
     * exist before the three LoadX(0, true) calls, because with no delay they send their requests
     * at once.
     */
    @Override
    protected void Init() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        screenWidth = outSize.x;

        // AppsFlyer takes its key from GetMetaString, and IMEI and Android ID collection are
        // switched off before tracking starts.
        AppsFlyerLib.getInstance().init(this.GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        AppsFlyerLib.getInstance().setCollectAndroidID(false);
        AppsFlyerLib.getInstance().startTracking(this.getApplication());

        DCTrackingAgent.initWithAppIdAndChannelId(this, GetMetaString("dataEyeKey"), "50001");

        FlurryAgent.Builder flurryAgentBuilder = new FlurryAgent.Builder();
        // Flurry logs verbosely, records uncaught exceptions and treats a return within 10000 ms,
        // ten seconds, as the same session.
        flurryAgentBuilder.withLogEnabled(true).withCaptureUncaughtExceptions(true).withContinueSessionMillis(10000L).withLogLevel(Log.VERBOSE).build(this, this.GetMetaString("flurryKey"));

        // Umeng is set up for game scenarios and records a GameLaunch event each time Init runs.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
        MobclickAgent.onEvent(this,"GameLaunch");

        // title bar theme 1; direct download allowed on network states 4, 3 and 5
        TTAdManager adManager = TTAdSdk.init(this,new TTAdConfig.Builder()
                .appId(this.GetMetaString("csjAppId")).useTextureView(false)
                .appName("jalbenor").titleBarTheme(1)
                .allowShowNotify(true).allowShowPageWhenScreenLock(true)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(false).build());

        PermissionUtil.RequestPermission(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE});

        mTTAdNative = adManager.createAdNative(this);

        // One ad of each preloaded kind is requested at start-up; force true with delay 0 loads
        // immediately unless an ad is already cached or loading.
        LoadFullScreenVideoAd(0, true);
        LoadRewardVideoAd(0, true);
        LoadInteractionAd(0, true);

        // The guard keeps the banner layout from being added twice if Init runs again. mTTAdList
        // is created in the same branch, so the list and both containers exist together.
        if (mTopBannerContainer == null)
        {
            mTTAdList = new ArrayList<>();
            super.addContentView(getLayoutInflater().inflate(R.layout.banner_layout,null),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mTopBannerContainer = findViewById(R.id.banner_top);
            mBottomBannerContainer = findViewById(R.id.banner_bottom);
        }
    }

    /**
     * Gate for full-screen video loads. It does nothing when an ad is cached, a load is running,
     * or a retry is pending and force is false; force cancels the pending retry. A positive delay
     * schedules the real load on a Timer, otherwise the load runs now. Example: after an error the
     * listener calls this with 5000 and false; the timer was just cleared, so a retry is set five
     * seconds out, and a later call with force true cancels it and loads at once.
     */
    void LoadFullScreenVideoAd(int delayTime, boolean force)
    {
        if (mttFullVideoAd != null)
        {
            return;
        }

        if (isFullVideoAdLoading)
        {
            return;
        }

        if (fullVideoAdTimer != null)
        {
            if (!force)
            {
                return;
            }

            fullVideoAdTimer.cancel();
            fullVideoAdTimer = null;
        }

       if (delayTime > 0)
       {
           Log.d(TAG,"LoadFullScreenVideoAd delayTime:" + delayTime);
           fullVideoAdTimer = new Timer();
           TimerTask task = new TimerTask() {
               @Override
               public void run() {
                   // Timer tasks run on the Timer's thread, so the load is posted to the UI
                   // thread, where the rest of the ad state is changed.
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           RealLoadFullScreenVideoAd();
                       }
                   });
               }
           };

           fullVideoAdTimer.schedule(task, delayTime);
       }
       else
       {
           Log.d(TAG,"LoadFullScreenVideoAd");
           RealLoadFullScreenVideoAd();
       }
    }

    /**
     * Sends the SDK request; the result arrives through the listener, which clears
     * isFullVideoAdLoading on both error and success.
     */
    void RealLoadFullScreenVideoAd()
    {
        isFullVideoAdLoading = true;
        // ad orientation: 2 for landscape, 1 otherwise
        int OrientationType = this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1;

        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.GetMetaString("csjFullVideoId")).setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920).setOrientation(OrientationType).build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"LoadFullScreenVideoAd Error:" + code + " " + message);
                isFullVideoAdLoading = false;
                // The pending timer is cleared first so that the following call with force false
                // is not blocked by it and schedules a new five-second retry.
                if (fullVideoAdTimer != null)
                {
                    fullVideoAdTimer.cancel();
                    fullVideoAdTimer = null;
                }

                LoadFullScreenVideoAd(5000,false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullVideoAd) {
                Log.d(TAG,"FullScreenVideo onFullScreenVideoAdLoad");
                isFullVideoAdLoading = false;
                // Caching the ad here makes IsInterstitialAdAvailableForTag return true and makes
                // further load gates return until the ad is shown.
                mttFullVideoAd = ttFullVideoAd;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                        Log.d(TAG,"FullScreenVideo onAdShow");
                        SendMessageToUnity("callback_didShowAdWithTag","");
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.d(TAG,"FullScreenVideo onAdVideoBarClick");
                        SendMessageToUnity("callback_didClickAdWithTag","");
                    }

                    @Override
                    public void onAdClose()
                    {
                        Log.d(TAG,"FullScreenVideo onAdClose");
                        SendMessageToUnity("callback_didHideAdWithTag","");
                        // After the player closes a full-screen video, the next one is preloaded
                        // at once.
                        LoadFullScreenVideoAd(0,true);
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        Log.d(TAG,"FullScreenVideo onVideoComplete");

                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        Log.d(TAG,"FullScreenVideo onVideoComplete");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Same gate as LoadFullScreenVideoAd, applied to the rewarded-video field, flag and timer.
     */
    void LoadRewardVideoAd(int delayTime, boolean force)
    {
        if (mttRewardVideoAd != null)
        {
            return;
        }

        if (isRewardVideoAdLoading)
        {
            return;
        }

        if (rewardVideoAdTimer != null)
        {
            if (!force)
            {
                return;
            }

            rewardVideoAdTimer.cancel();
            rewardVideoAdTimer = null;
        }

        if (delayTime > 0)
        {
           Log.d(TAG,"LoadRewardVideoAd delayTime:" + delayTime);
            rewardVideoAdTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RealLoadRewardVideoAd();
                        }
                    });
                }
            };

            rewardVideoAdTimer.schedule(task, delayTime);
        }
        else
        {
           Log.d(TAG,"LoadRewardVideoAd");
           RealLoadRewardVideoAd();
        }
    }

    void RealLoadRewardVideoAd()
    {
        isRewardVideoAdLoading = true;
        // ad orientation: 2 for landscape, 1 otherwise
        int OrientationType = this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 2 : 1;

        // The rewarded slot asks for a reward named coin with amount 1 and an empty user ID.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.GetMetaString("csjRewardId")).setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920).setRewardName("coin").setRewardAmount(1)
                .setUserID("").setOrientation(OrientationType).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"loadRewardVideoAd onError:" + code + " " + message);
                isRewardVideoAdLoading = false;
                if (rewardVideoAdTimer != null)
                {
                    rewardVideoAdTimer.cancel();
                    rewardVideoAdTimer = null;
                }

                // Retries five seconds later; the retry gets scheduled because the timer was
                // cleared just above.
                LoadRewardVideoAd(5000,false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                isRewardVideoAdLoading = false;
                Log.d(TAG,"onRewardVideoAdLoad");
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                        Log.d(TAG,"RewardVideo onAdShow");
                        SendMessageToUnity("callback_didShowAdWithTag", "");
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.d(TAG,"RewardVideo onAdVideoBarClick");
                        SendMessageToUnity("callback_didClickAdWithTag", "");
                    }

                    @Override
                    public void onAdClose()
                    {
                        Log.d(TAG,"RewardVideo onAdClose");
                        // Unlike the full-screen video, closing does not request a new rewarded
                        // ad. The cached field was already cleared when the ad was shown, so the
                        // next IsIncentivizedAdAvailableForTag or ShowIncentivizedAdForTag call
                        // starts the load.
                        SendMessageToUnity("callback_didHideAdWithTag", "");
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        Log.d(TAG,"RewardVideo onVideoComplete");
                    }

                    @Override
                    public void onVideoError()
                    {
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name)
                    {
                        // Unity receives the completion callback whatever verified is; the verify result
                        // and the amount are only logged.
                        Log.d(TAG,"verify:" + verified + " amount:" + amount + " name:" + name);
                        SendMessageToUnity("callback_didCompleteAdWithTag", "");
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        Log.d(TAG,"RewardVideo onSkippedVideo");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Same gate again, for the interaction ad.
     */
    void LoadInteractionAd(int delayTime, boolean force)
    {

        if (mttInteractionAd != null)
        {
            return;
        }

        if (isInteractionAdLoading)
        {
            return;
        }

        if (interactionAdTimer != null)
        {
            if (!force)
            {
                return;
            }

            interactionAdTimer.cancel();
            interactionAdTimer = null;
        }

        if (delayTime > 0)
        {
            Log.d(TAG,"LoadInteractionAd delayTime:" + delayTime);
            interactionAdTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RealLoadInteractionAd();
                        }
                    });
                }
            };

            interactionAdTimer.schedule(task, delayTime);
        }
        else
        {
            Log.d(TAG,"LoadInteractionAd");
            RealLoadInteractionAd();
        }
    }

    void RealLoadInteractionAd()
    {
        isInteractionAdLoading = true;

        // Asks for one express ad with a 300x450 view and a 600x900 image size; unlike the video
        // slots, no orientation is set.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.GetMetaString("csjInteractionId"))
                .setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(300,450)
                .setImageAcceptedSize(600, 900).build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"LoadInteractionAd onError code: " + code + "  message: " + message);
                isInteractionAdLoading = false;
                if (interactionAdTimer != null)
                {
                    interactionAdTimer.cancel();
                    interactionAdTimer = null;
                }

                LoadInteractionAd(5000,false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // The flag is cleared before the empty check, so an empty result ends the load
                // with nothing cached and no retry; a later gate call starts a new load.
                isInteractionAdLoading = false;
                if (list == null || list.size() == 0) {
                    return;
                }

                Log.d(TAG,"onNativeExpressAdLoad");
                // Only the first ad is kept, matching setAdCount(1). The ad is not rendered yet;
                // rendering happens when the game asks to show it.
                mttInteractionAd = list.get(0);
                bindInteractionAdListener(mttInteractionAd);

            }
        });
    }

    /**
     * An interaction ad is displayed through rendering: ShowStaticInterstitialAdForTag calls
     * render, and onRenderSuccess here shows the ad, drops it from the cache and preloads the next
     * one.
     */
    void bindInteractionAdListener(TTNativeExpressAd ad)
    {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG,"onInteractionAdLoad onAdClicked");
                SendMessageToUnity("callback_didClickAdWithTag","");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG,"onInteractionAdLoad onAdShow");
                SendMessageToUnity("callback_didShowAdWithTag","");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG,"render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)
            {
                Log.d(TAG,"Interaction onRenderSuccess");
                // Only the cached ad is shown: a second render of an ad that was already shown, or
                // that the field no longer holds, is ignored.
                if (mttInteractionAd != ad)
                {
                    return;
                }
                mttInteractionAd.showInteractionExpressAd(AppActivity.this);
                mttInteractionAd = null;
                LoadInteractionAd(0,true);
            }
        });
    }

    /**
     * Each call sends a new banner request without caching anything; when the result renders, it
     * replaces whatever banner is on screen.
     */
    void LoadBanner(boolean isTopBanner)
    {
        mIsTopBanner = isTopBanner;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.GetMetaString("csjBannerId")).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(360,50)
                .setImageAcceptedSize(640, 100).build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request clears both containers, so the previous banner is removed
                // rather than left in place.
                mTopBannerContainer.removeAllViews();
                mBottomBannerContainer.removeAllViews();
                Log.d(TAG,"onBanner onError" + code + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // The ad is recorded for onDestroy before rendering; its view reaches a container
                // only through onRenderSuccess in bindBannerAdListener.
                TTNativeExpressAd ad = list.get(0);
                mTTAdList.add(ad);

                // Banner slides rotate every 30 * 1000 = 30000 ms.
                ad.setSlideIntervalTime(30 * 1000);
                bindBannerAdListener(ad);
                bindDislike(ad, false);
                ad.render();
            }
        });
    }

    @Override
    public void ShowBanner(boolean isTopBanner, String message)
    {
        // Only isTopBanner is used; message is not read.
        Log.d(TAG,"ShowBanner");
        LoadBanner(isTopBanner);
    }

    @Override
    public void HideBanner()
    {
        // Posted to the UI thread because views may only be changed there; the ads in mTTAdList
        // stay alive until onDestroy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTopBannerContainer.removeAllViews();
                mBottomBannerContainer.removeAllViews();
            }
        });
    }

    /**
     * Banner clicks are reported to Unity; show events and render failures are only logged.
     */
    private void bindBannerAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG,"onAdClicked");
                SendMessageToUnity("callback_bannerWasClicked","");
            }

            @Override
            public void onAdShow(View view, int type)
            {
                Log.d(TAG,"banner onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG,"banner render fail" + msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mTopBannerContainer.removeAllViews();
                mBottomBannerContainer.removeAllViews();
                // Both containers were just emptied, and the target is picked from mIsTopBanner at
                // render time, so only one banner is visible at a time.
                if (mIsTopBanner)
                {
                    mTopBannerContainer.addView(view);
                }
                else
                {
                    mBottomBannerContainer.addView(view);
                }
            }
        });
        bindDislike(ad, false);
        if (ad.getInteractionType() != 4) {
            return;
        }
    }

    /**
     * With customStyle false, choosing a dislike reason removes the banner from both containers
     * and cancelling does nothing; with true, no callback is set.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            return;
        }
        else
        {

            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                    //用户取消 dislike
                }
                @Override
                public void onSelected(int position, String value) {
                    //用户选择不喜欢原因后，移除广告展示
                    mTopBannerContainer.removeAllViews();
                    mBottomBannerContainer.removeAllViews();
                }
            });
        }
    }

    /**
     * Shows the cached full-screen video on the UI thread and clears it. With none cached, it asks
     * for a load now and shows nothing, so the game has to call again once the ad is ready.
     */
    @Override
    public void ShowInterstitialAdForTag(String tag)
    {
        if (mttFullVideoAd != null)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A second request posted before the first one ran finds the field cleared.
                    if (mttFullVideoAd == null)
                    {
                        return;
                    }
                    mttFullVideoAd.showFullScreenVideoAd(AppActivity.this);
                    // Clearing the field after showing opens the gate again; onAdClose then starts
                    // that load.
                    mttFullVideoAd = null;
                }
            });

        }
        else
        {
            LoadFullScreenVideoAd(0,true);
        }
    }

    /**
     * Starts a load as a side effect, then answers from the cache. Loading is asynchronous, so
     * with nothing cached this returns false, and a later call returns true once the listener has
     * stored an ad. Example: during a pending five-second retry, a poll with force true cancels
     * the timer and loads immediately.
     */
    @Override
    public boolean IsInterstitialAdAvailableForTag(String tag)
    {
        LoadFullScreenVideoAd(0,true);
        return mttFullVideoAd != null;
    }

    /**
     * Renders the cached interaction ad instead of showing it directly. The field stays set until
     * onRenderSuccess shows and clears it, so repeated calls before then render the same ad again.
     */
    @Override
    public void ShowStaticInterstitialAdForTag(String tag)
    {
        if (mttInteractionAd != null)
        {
            Log.d(TAG,"ShowStaticInterstitialAdForTag");
            // Captured in a final local so that the runnable renders the ad cached at call time,
            // even if the field changes before the runnable runs.
            final TTNativeExpressAd ad = mttInteractionAd;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.render();
                }
            });

        }
        else
        {
            LoadInteractionAd(0,true);
        }
    }

    @Override
    public boolean IsStaticInterstitialAdAvailableForTag(String tag)
    {
        LoadInteractionAd(0,true);
        return mttInteractionAd!= null;
    }

    /**
     * Same flow as ShowInterstitialAdForTag, for the rewarded video.
     */
    @Override
    public void ShowIncentivizedAdForTag(String tag)
    {
        if (mttRewardVideoAd != null)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A second request posted before the first one ran finds the field cleared.
                    if (mttRewardVideoAd == null)
                    {
                        return;
                    }
                    mttRewardVideoAd.showRewardVideoAd(AppActivity.this);
                    mttRewardVideoAd = null;
                }
            });
        }
        else
        {
            LoadRewardVideoAd(0,true);
        }
    }

    /**
     * Same side-effect load and asynchronous answer as IsInterstitialAdAvailableForTag; this is
     * also how a new rewarded ad gets requested after one was shown.
     */
    @Override
    public boolean IsIncentivizedAdAvailableForTag(String tag)
    {
        LoadRewardVideoAd(0,true);
        return mttRewardVideoAd != null;
    }

    /**
     * Sends the event name to Flurry, Umeng and AppsFlyer alike.
     */
    @Override
    public void Track(String eventName)
    {
        FlurryAgent.logEvent(eventName);
        MobclickAgent.onEvent(this, eventName);
        AppsFlyerLib.getInstance().trackEvent(this,eventName,null);
    }
    /**
     * The label reaches Umeng only; Flurry and AppsFlyer get the bare event name.
     */
    @Override
    public void Track(String eventName,String label)
    {
        FlurryAgent.logEvent(eventName);
        MobclickAgent.onEvent(this, eventName, label);
        AppsFlyerLib.getInstance().trackEvent(this,eventName,null);
    }
    /**
     * params must not be null, since the copy loop reads its entries.
     */
    @Override
    public void Track(String eventName, HashMap<String, String> params)
    {
        FlurryAgent.logEvent(eventName, params);
        MobclickAgent.onEvent(this, eventName, params);

        // AppsFlyer takes a map of String to Object, so the String values are copied into a new
        // map under the same keys.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            eventValue.put(entry.getKey(),entry.getValue());
        }
        AppsFlyerLib.getInstance().trackEvent(this,eventName,eventValue);
    }

    /**
     * Level progress goes only to Umeng's game agent.
     */
    @Override
    public void UmengLevelStart(String level)
    {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void UmengLevelFinish(String level)
    {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void UmengLevelFail(String level)
    {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void UmengSetUserLevel(int level)
    {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void Login() {

    }

    @Override
    public boolean IsLeaderboardSupported()
    {
        return false;
    }

    /**
     * Destroys every banner ad ever loaded and the cached interaction ad; the cached full-screen
     * and rewarded ads are not destroyed here. mTTAdList is null if Init never ran, hence the null
     * check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTTAdList != null)
        {
            for (TTNativeExpressAd ad : mTTAdList)
            {
                ad.destroy();
            }
        }
        if (mttInteractionAd != null)
        {
            mttInteractionAd.destroy();
        }
        // Pending retry timers are cancelled, so their threads end and no load runs after destroy.
        for (Timer timer : new Timer[]{fullVideoAdTimer, rewardVideoAdTimer, interactionAdTimer})
        {
            if (timer != null)
            {
                timer.cancel();
            }
        }

        // Umeng is told the process is ending, after the ads and timers above have been released.
        MobclickAgent.onKillProcess(this);
    }

    @Override
    public String GetChannel()
    {
        return "android_dalrelia";
    }
}

/*
 * Wraps the com.anythink ad SDK in a process-wide singleton that loads and shows native feed,
 * rewarded video, two separate interstitial slots and banner ads, and relays SDK events to a
 * ToponCallback. onApplication initialises the SDK before any ad is requested. Each rewarded or
 * interstitial show method first starts a load when no ad is ready and sets a pending flag, and
 * the listener it installs shows the ad once loading finishes while that flag is set. Closing a
 * rewarded or interstitial ad starts the next preload. Native ads are rendered through
 * NativeRender, and the lifecycle methods forward only to the last native ad shown.
 */
package com.lanrenia.toponcq.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.lanrenia.toponcq.api.callback.ToponCallback;
import com.lanrenia.toponcq.render.NativeRender;

import java.util.HashMap;
import java.util.Map;

public class ToponCNAPI {

    /**
     * Recreated on every loadFlowAd; showFlowAd renders with it and takes its click view, so
     * showFlowAd needs an earlier loadFlowAd call.
     */
    private NativeRender mNativeRender;
    private NativeAd mNativeAd;
    /**
     * Replaced on every loadFlowAd; showFlowAd takes the ad cached by the previous request and
     * then issues a new request.
     */
    private ATNative      mAtFlowNativeAd;
    private ATNativeAdView anyThinkNativeAdView;
    private ATInterstitial mAtInterstitial;
    private ATInterstitial mAtInterstitial_video;
    private ATRewardVideoAd mAtRewardVideoAd;
    private ATBannerView mAtBannerView;
    private static final String TAG = "ToponCNAPI";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ToponCNAPI INSTANCE;

    private boolean BannerFlag;
    /**
     * Pending-show flags: set when a show call had to start a load first, so the matching loaded
     * listener shows the ad on arrival; cleared on load failure, and for interstitials also on
     * close.
     */
    private boolean InterstitialFlag;
    private boolean RewardFlag;
    private boolean FlowFlag;
    private boolean InterstitialFlag_Video;


    public static ToponCNAPI getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // racing threads from each creating one.
        if (INSTANCE == null) {
            synchronized (ToponCNAPI.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ToponCNAPI();
                }
            }
        }
        return INSTANCE;
    }


    //onApplication()初始化ATSDK
    public void onApplication(Application app, String appId, String appKey, boolean debug, String mChannel) {
        // From Android P on, processes of one app may not share a WebView data directory, so every
        // process except the one named after the package gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!app.getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Must run before any load call below, since every ad object is bound to this initialised
        // SDK.
        ATSDK.init(app, appId, appKey);//添加Toponcn的appId和appKey
        ATSDK.integrationChecking(app); // 开发者集成检测
        ATSDK.setNetworkLogDebug(debug); // 打印log
         ATSDK.setChannel(mChannel);

    }


    /**
     * 加载信息流广告
     *
     * @param mainActivity
     * @param placement：    PlacementID
     */

    public void loadFlowAd(Context mainActivity, final String placement, int expectWidth, int expectHeight) {
        // A null or empty placement loads nothing and leaves mNativeRender and mAtFlowNativeAd
        // from the previous call in place.
        if (TextUtils.isEmpty(placement)) {
            return;
        }

        mNativeRender = new NativeRender(mainActivity);
        // The listener only logs; the loaded ad is collected later through getNativeAd in
        // showFlowAd.
        mAtFlowNativeAd = new ATNative(mainActivity, placement, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded: ");

            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.e(TAG, "onNativeAdLoadFail: " + adError.getDesc());

            }

        });
        // Expected size of the ad; when called from showFlowAd these are the same pixel values it
        // uses for the container layout.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", expectWidth); //expected ad width
        localMap.put("key_height", expectHeight);//expected ad height

        mAtFlowNativeAd.setLocalExtra(localMap);
        mAtFlowNativeAd.makeAdRequest();
    }


    /**
     * 显示信息流广告
     *
     * @param activity
     * @param placement    : PlacementID
     *  @param adContainer  :   contain to container
     * @param callback
     */

    public void showFlowAd(Context activity, final String placement,  final ViewGroup adContainer, int expectWpx,int expectHpx,  final ToponCallback callback) {

        // Clears the container so the previous feed ad view is gone before a new one is added.
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        anyThinkNativeAdView = new ATNativeAdView(activity);
        // Takes the ad loaded by an earlier request; a null result is reported to the callback as
        // a load failure and the container is hidden.
        mNativeAd = mAtFlowNativeAd.getNativeAd();
        if (null != mNativeAd) {
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    callback.onAdShow();
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    callback.onAdClicked();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {


                }
            });
            //Callback for when users dislike and click close
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    // Closing removes every view in the container, not only the ad view.
                    adContainer.removeAllViews();

                    callback.onAdClose();
                }
            });
            //Render Ad
            try {
                // A rendering exception is reported through onError and hides the container, but
                // prepare below still runs.
                mNativeAd.renderAdView(anyThinkNativeAdView, mNativeRender);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError("", "渲染失败-->"+e.getMessage());
                adContainer.setVisibility(View.GONE);
            }
            //提供点击区域，容器-广告填充区域
            mNativeAd.prepare(anyThinkNativeAdView, mNativeRender.getmClickView(), null);

        } else {
            callback.onError("", "加载失败");
            adContainer.setVisibility(View.GONE);
        }
        // Requests the next ad right after using the cached one, whether or not the show worked,
        // so the next call has one ready; this replaces mAtFlowNativeAd and mNativeRender.
        loadFlowAd(activity, placement,expectWpx,expectHpx);

        if (anyThinkNativeAdView != null) {
            if (anyThinkNativeAdView.getParent() == null) {
                Log.i("??????", "showFlowAd:expectHpx--> " + expectHpx);
                // A height of 0 becomes WRAP_CONTENT: expectWpx 1080 and expectHpx 0 give a view
                // 1080 px wide whose height follows its content, centred horizontally.
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(
                                expectWpx, expectHpx == 0? ViewGroup.LayoutParams.WRAP_CONTENT:expectHpx );
                params.gravity = Gravity.CENTER_HORIZONTAL;
                adContainer.addView(anyThinkNativeAdView, params);
            }
        }
    }

    /**
     * Converts dp to px by multiplying by the screen density and adding 0.5 before truncation,
     * which rounds halves up for non-negative input: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     *加载rewardAd,看视频的广告
     */
    public void loadRewardAd(Activity activity, String placement) {
        if (TextUtils.isEmpty(placement)) {
            return;
        }

        // The object is bound to the placement of the first call; later calls only reload it,
        // whatever placement they pass.
        if (mAtRewardVideoAd == null) {
            mAtRewardVideoAd = new ATRewardVideoAd(activity, placement);
        }
        mAtRewardVideoAd.load();

    }

    /**
     *对外显示rewardAd时
     */
    public void showRewardAd(Activity activity, final String placement, final ToponCallback callback) {
        // No ad ready: start a load and mark the show as pending, so onRewardedVideoAdLoaded shows
        // it when loading completes.
        if (mAtRewardVideoAd == null || !mAtRewardVideoAd.isAdReady()){
            loadRewardAd(activity, placement);
            RewardFlag = true;

        }

        // Set on every show call, replacing the previous caller's listener, so events reach only
        // the latest callback.
        mAtRewardVideoAd.setAdListener(new ATRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                callback.onAdLoadSuccess();
                Log.i(TAG, "onRewardedVideoAdLoaded: 预加载成功");
                // The pending show happens once and the flag is then cleared, so the preload
                // started on close is not shown automatically.
                if (RewardFlag) {
                    if (mAtRewardVideoAd.isAdReady()) {
                        mAtRewardVideoAd.show(activity);
                        RewardFlag = false;
                    }
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.i(TAG, "onRewardedVideoAdFailed: "+errorCode.getPlatformMSG());
                // The pending show failed with its load: a later preload must not pop up.
                RewardFlag = false;

                callback.onError(errorCode.getCode(),errorCode.getDesc());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                callback.onAdShow();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {

                callback.onAdShowFailed();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                callback.onAdClose();
                // Preloads the next video so a later showRewardAd can play it directly; RewardFlag
                // is false here, so it is not shown on load.
                loadRewardAd(activity, placement);

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                callback.onAdClicked();
            }

            @Override
            public void onReward(ATAdInfo entity) {

                callback.onAdCompleted();
            }


        });
        // Direct path: when an ad was already ready, it is shown now and no flag was set;
        // otherwise the listener shows it later.
        if (mAtRewardVideoAd != null && mAtRewardVideoAd.isAdReady()) {
            mAtRewardVideoAd.show(activity);
        }
    }



    /**
     * 初始化插屏广告
     */
    public void loadInterstitialAd(Activity activity, final String placement) {
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        // Same single-object rule as the rewarded ad: the first placement passed stays bound.
        if (mAtInterstitial == null) {
            mAtInterstitial = new ATInterstitial(activity, placement);
        }

        mAtInterstitial.load();
    }

    /**
     * A second interstitial object with its own flag, so the video slot loads and shows
     * independently of the regular one.
     */
    public  void loadInterstitialAdVideo(Activity activity,final String placement){
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        if (mAtInterstitial_video == null) {
            mAtInterstitial_video = new ATInterstitial(activity, placement);
        }

        mAtInterstitial_video.load();
    }
    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(final Activity activity, final String placement, final ToponCallback callback) {

        Log.i(TAG, "topon showInterstitialAd: "+placement);
        // Same load-then-show-on-arrival flow as showRewardAd, using InterstitialFlag as the
        // pending marker.
        if (mAtInterstitial == null || !mAtInterstitial.isAdReady()) {
            loadInterstitialAd(activity, placement);
            InterstitialFlag = true;
        }

        mAtInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                callback.onAdLoadSuccess();
                Log.i(TAG, "onInterstitialAdLoaded: load success-->"+mAtInterstitial.toString());
                // InterstitialFlag is not cleared here; it stays set until the ad closes or a load
                // fails.
                if (InterstitialFlag) {
                    if (mAtInterstitial.isAdReady()) {
                        mAtInterstitial.show();
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail: " + adError.printStackTrace());
                InterstitialFlag = false;
                callback.onError(adError.getCode(),adError.getDesc());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

                callback.onAdClicked();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

                callback.onAdShow();
                Log.i(TAG, "onInterstitialAdShow: "+entity.getTopOnPlacementId());
                Log.i(TAG, "onInterstitialAdShow: "+entity.toString());

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

                callback.onAdClose();
                // Preloads the next interstitial and clears the pending flag, so that preload
                // waits for the next show call.
                loadInterstitialAd(activity, placement);
                InterstitialFlag = false;

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

                // onAdShow is also sent at video start, so a video interstitial can report
                // onAdShow twice.
                callback.onAdShow();

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError: " + adError.printStackTrace());
                callback.onAdShowFailed();

            }
        });
        // The direct show runs only when no pending show is outstanding and an ad is ready; while
        // InterstitialFlag is set, the listener handles showing.
        if (!InterstitialFlag && mAtInterstitial.isAdReady()) {
            mAtInterstitial.show(activity);
        }
    }

    /**
     * 展示插屏视频广告
     */
    public void showInterstitialAdVideo(final Activity activity, final String placement, final ToponCallback callback){
        Log.i(TAG, "topon showInterstitialAd video : "+placement);

        // Mirrors showInterstitialAd, using mAtInterstitial_video and InterstitialFlag_Video.
        if (mAtInterstitial_video == null || !mAtInterstitial_video.isAdReady()) {
            loadInterstitialAdVideo(activity, placement);
            InterstitialFlag_Video = true;
        }

        mAtInterstitial_video.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                callback.onAdLoadSuccess();
                Log.i(TAG, "onInterstitialAdLoaded: load success-->"+mAtInterstitial_video.toString());
                if (InterstitialFlag_Video) {
                    if (mAtInterstitial_video.isAdReady()) {
                        mAtInterstitial_video.show();
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail: " + adError.printStackTrace());
                InterstitialFlag_Video = false;
                callback.onError(adError.getCode(),adError.getDesc());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

                callback.onAdClicked();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

                callback.onAdShow();
                Log.i(TAG, "onInterstitialAdShow: "+entity.getTopOnPlacementId());
                Log.i(TAG, "onInterstitialAdShow: "+entity.toString());

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

                callback.onAdClose();
                loadInterstitialAdVideo(activity, placement);
                InterstitialFlag_Video = false;

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

                callback.onAdShow();

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError: " + adError.printStackTrace());
                callback.onAdShowFailed();

            }
        });
        // As in showInterstitialAd, the direct show is skipped while a pending show is
        // outstanding.
        if (!InterstitialFlag_Video && mAtInterstitial_video.isAdReady()) {
            mAtInterstitial_video.show(activity);
        }

    }


    /**
     * 加载横幅广告
     */
    public void loadBannerAd(Activity activity, String placement) {

        if (TextUtils.isEmpty(placement)) {
            return;
        }
        // Unlike the other ad types, the single banner view takes the placement of each call
        // through setUnitId before loading.
        if (mAtBannerView == null) {
            mAtBannerView = new ATBannerView(activity);
        }
        mAtBannerView.setUnitId(placement);

        mAtBannerView.loadAd();
    }

    /**
     * 加载并展示横幅广告
     */
    public void showBannerAd(Activity activity, String placement, ViewGroup viewGroup, int width, int height, final ToponCallback callback) {

        // loadBannerAd returns early on an empty placement, leaving mAtBannerView null on a first
        // call, which then throws below.
        loadBannerAd(activity, placement);
        viewGroup.removeAllViews();
        // The one banner view may still sit in the container of an earlier call.
        if (mAtBannerView.getParent() != null) {
            ((ViewGroup) mAtBannerView.getParent()).removeView(mAtBannerView);
        }
        // A height of 0 becomes WRAP_CONTENT, as in showFlowAd.
        viewGroup.addView(mAtBannerView,
                new FrameLayout.LayoutParams(
                        width,
                        height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        // The listener is set after loadAd has already been called by loadBannerAd.
        mAtBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

                callback.onAdLoadSuccess();
            }

            @Override
            public void onBannerFailed(AdError adError) {

                callback.onError(adError.getCode(), adError.getDesc());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                callback.onAdClicked();
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {

                callback.onAdShow();
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {

                callback.onAdClose();
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

                callback.onAdShowFailed();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {

            }
        });
    }

    /**
     * Lifecycle calls are forwarded only to the native ad from the last showFlowAd; banner,
     * interstitial and rewarded objects receive none.
     */
    public void onResume() {
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }


    public void onDestroy() {
        if (mNativeAd != null) {
            // The field keeps its reference after destory, so later onResume or onPause calls
            // still reach the same ad object.
            mNativeAd.destory();
        }
    }

    public void onPause() {
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }
}

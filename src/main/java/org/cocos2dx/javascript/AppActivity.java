/*
 * The activity builds its own view stack: a full-screen launch colour at the bottom, a centred
 * container for information-flow ads above it, and a bottom-aligned banner container on top. Each
 * lifecycle step runs its super method first and then tells the SMGameAPI singleton. Every ad
 * request reads fresh placement ids from the memory cache and passes in these two containers. Ad
 * events return to the game as JavaScript run on the Cocos GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.CommonAppInitParams;
import com.lanrenia.smsdk.api.params.SMGParams;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity: it hands its lifecycle to SMGameAPI and shows ads for the game's JS,
 * whose events go back to the game as cc.game.emit calls.
 */
public class AppActivity extends Activity {

    private View launchBackground;
    private FrameLayout bannerContainer;
    private FrameLayout flowContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApplication.getInstance().setGameActivity(this);
        FrameLayout root = new FrameLayout(this);
        launchBackground = new View(this);
        launchBackground.setBackgroundColor(Color.rgb(33, 150, 243));
        // Added first, so it is drawn beneath both ad containers until closeBg hides it.
        root.addView(launchBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flowContainer = new FrameLayout(this);
        root.addView(flowContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bannerContainer = new FrameLayout(this);
        // Added last, so a banner is drawn above the flow container and the launch colour.
        root.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        SMGameAPI.getInstance().onActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SMGameAPI.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMGameAPI.getInstance().onActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SMGameAPI.getInstance().onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMGameAPI.getInstance().onActivityDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded for every request code, with no filtering here.
        SMGameAPI.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    public void closeBg() {
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        launchBackground.setVisibility(View.GONE);
    }

    public int getAppHeight() {
        return ScreenUtils.getAppScreenHeight();
    }

    /**
     * 1 banner, 2 interstitial, 3 rewarded, 4 full-screen video, 5 information flow.
     */
    public void showAd(int type) {
        // Params are built before the type is checked, so even an unknown type reads the cache;
        // numbers outside 1 to 5 then show nothing and emit nothing.
        CommonAdParams adParams = adParams();
        AdCallback callback = new GameAdCallback();
        if (type == 1) {
            SMGameAPI.getInstance().showBanner(this, adParams, callback);
        } else if (type == 2) {
            SMGameAPI.getInstance().showInterstitial(this, adParams, callback);
        } else if (type == 3) {
            SMGameAPI.getInstance().showRewardedAd(this, adParams, callback);
        } else if (type == 4) {
            SMGameAPI.getInstance().showFullScreenVideoAd(this, adParams, callback);
        } else if (type == 5) {
            SMGameAPI.getInstance().showInformationFlowAd(this, adParams, callback);
        }
    }

    /**
     * Only banner (1) and information flow (5) live in containers here; other types are ignored.
     */
    public void closeAd(int type) {
        if (type == 1) {
            bannerContainer.removeAllViews();
        } else if (type == 5) {
            flowContainer.removeAllViews();
        }
    }

    /**
     * Shown on a start from the background; this flavour has no splash unit, so the interstitial
     * stands in for it.
     */
    public void loadSplash() {
        // Uses the same callback as showAd, so the game gets the same event names for this
        // interstitial.
        SMGameAPI.getInstance().showInterstitial(this, adParams(), new GameAdCallback());
    }

    private CommonAdParams adParams() {
        // The "SMG_PARAMS" cache entry must be stored before any ad call; without it the get
        // returns null and the field read throws a NullPointerException.
        CommonAppInitParams appParams = ((SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS")).commonAppInitParams;
        CommonAdParams adParams = new CommonAdParams();
        adParams.topon_bannerCodeId = appParams.toponBannerPlacementId;
        adParams.topon_interstitialAdCodeId = appParams.toponInterstitialPlacementId;
        adParams.topon_interstitialVideoAdCodeId = appParams.topon_interstitialVideoAdCodeId;
        adParams.topon_rewardAdCodeId = appParams.toponRewardPlacementId;
        adParams.topon_flowAdCodeId = appParams.toponFlowPlacementId;
        // Handing over these containers means the SDK places banner and flow views exactly where
        // closeAd later removes them.
        adParams.bannerContainer = bannerContainer;
        adParams.flowAdContainer = flowContainer;
        return adParams;
    }

    /**
     * For example, emit("onAdShow", "banner", "ok") builds
     * cc.game.emit('onAdShow','banner','ok');. Values go in unchanged between single quotes, and a
     * null value becomes 'null'.
     */
    private static void emit(final String... args) {
        StringBuilder js = new StringBuilder("cc.game.emit(");
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "'" : ",'").append(args[i]).append("'");
        }
        final String script = js.append(");").toString();
        // Evaluation is posted to the GL thread, so the game receives the event asynchronously
        // rather than during the SDK callback.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity. Each method sends the event name first and
     * then its arguments in order.
     */
    private static final class GameAdCallback implements AdCallback {
        @Override
        public void onAdShow(String adType, String msg) {
            emit("onAdShow", adType, msg);
        }

        @Override
        public void onAdLoadSuccess(String adType, String msg) {
            emit("onAdLoadSuccess", adType, msg);
        }

        @Override
        public void onAdShowFailed(String adType, String msg) {
            emit("onAdShowFailed", adType, msg);
        }

        @Override
        public void onAdClose(String adType, String msg) {
            emit("onAdClose", adType, msg);
        }

        @Override
        public void onAdClicked(String adType, String msg) {
            emit("onAdClicked", adType, msg);
        }

        @Override
        public void onError(String adType, String code, String msg, String errorStyle) {
            // The only event with four arguments; the code comes before the message and the error
            // style.
            emit("onError", adType, code, msg, errorStyle);
        }

        @Override
        public void onAdCompleted(String adType, String msg) {
            emit("onAdCompleted", adType, msg);
        }

        @Override
        public void onAdSkippedVideo(String adType, String msg) {
            emit("onAdSkippedVideo", adType, msg);
        }
    }
}

/*
 * Keeps a static reference to itself, set in onCreate, and a weak reference to the current
 * AppActivity, so static callers can reach both. onCreate fills CommonAppInitParams, hands them to
 * SMGameAPI.onApplicationCreate and then registers activity lifecycle callbacks. Those callbacks
 * count started activities to tell when the whole app is in the background. When the app comes
 * back after more than five seconds, they ask the game activity to load a splash.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.params.CommonActivityInitParams;
import com.lanrenia.smsdk.api.params.CommonAppInitParams;
import com.lanrenia.smsdk.api.params.SMGParams;

import java.lang.ref.WeakReference;

public class GameApplication extends Application {

    private static final String TAG = "GameApplication";
    /**
     * Number of activities started but not yet stopped; 0 means no activity of the app is visible.
     */
    private int activityCount=0;
    /**
     * Time in ms when the count last dropped to 0.
     */
    private long backgroundTime=0;


    /**
     * Returns null once the activity has been garbage collected; setGameActivity must have run
     * first, since gameActivity starts out null.
     */
    public AppActivity getGameActivity() {
        return gameActivity.get();
    }

    /**
     * Holding the activity weakly lets it be collected after it is destroyed, without this
     * application keeping it alive.
     */
    public void setGameActivity(AppActivity gameActivity) {
        this.gameActivity = new WeakReference<AppActivity>(gameActivity);
    }

    private WeakReference<AppActivity> gameActivity;


    private static GameApplication instance;
    /**
     * Returns null until onCreate has run.
     */
    public static GameApplication getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for everything that follows in the process.
        instance=this;

        //根据自己项目实际情况设置初始化参数
        CommonAppInitParams appParams = new CommonAppInitParams();
        appParams.TTAppId = "YOUR_TT_APP_ID";
        appParams.umengPushSecret = "default";
        appParams.umengAppKey = "YOUR_UMENG_APP_KEY";
        appParams.isUmShowLog = false;
        appParams.wechatAppId = "default";
        appParams.wechatAppSecret = "default";
        appParams.cps_gid = "30";
        appParams.cps_ad_type = "csj";
        appParams.cps_tg_key = "YOUR_CPS_TG_KEY";
        appParams.toponAppKey = "YOUR_TOPON_APP_KEY";
        appParams.toponAppId = "YOUR_TOPON_APP_ID";
        appParams.toponIsDebug = true;
        appParams.toponFlowPlacementId = "YOUR_TOPON_FLOW_PLACEMENT_ID";
        appParams.toponBannerPlacementId = "YOUR_TOPON_BANNER_PLACEMENT_ID";
        appParams.toponInterstitialPlacementId = "default";
        appParams.toponRewardPlacementId = "YOUR_TOPON_REWARD_PLACEMENT_ID";
        appParams.topon_interstitialVideoAdCodeId = "default";
        // The expected flow ad size is in pixels: the full app width by 270 dp, e.g. a density of
        // 3.0 gives a height of 810 px.
        appParams.toponFlowPlacementExpectWpx = ScreenUtils.getAppScreenWidth();
        appParams.toponFlowPlacementExpectHpx = Math.round(270 * this.getResources().getDisplayMetrics().density);

        SMGParams params = new SMGParams(appParams, new CommonActivityInitParams());

        SMGameAPI.getInstance().onApplicationCreate(this, params);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Checked before the increment, so only the first activity to start after a full
                // trip to the background can trigger the splash.
                if(activityCount==0){
                    // E.g. stopped at 10000 ms and restarted at 16000 ms gives 6000 > 5000 and a
                    // splash; restarted at 14000 ms gives 4000 and no splash.
                    long currentTime = System.currentTimeMillis();
                    // backgroundTime stays 0 until the app first goes to the background: no splash on a cold start
                    if(backgroundTime!=0 && currentTime-backgroundTime>5000){
                        // app从后台返回到前台
                        getGameActivity().loadSplash();
                    }
                }
                activityCount++;
            }


            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                // Only the last stop records the time, so switching between two activities of the
                // app does not count as going to the background.
                if(activityCount==0){
                    backgroundTime=System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

}

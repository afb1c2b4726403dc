// Stand-in for the zsrun promotion (ad attribution) library (not served): a plain recorder that
// logs each call with its values under the tag "PromotionReportAPI" and sends nothing.
package com.zsrun.generalizes.api;

import android.app.Activity;
import android.util.Log;

import com.zsrun.generalizes.params.PromotionInitParams;

public class PromotionReportAPI {
    private static final String TAG = "PromotionReportAPI";
    private static final PromotionReportAPI INSTANCE = new PromotionReportAPI();

    public static PromotionReportAPI getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, PromotionInitParams params) {
        Log.i(TAG, "init KS=" + params.KSAppId + "/" + params.KSChannel + " TT=" + params.TTAppId + "/" + params.TTChannel);
    }

    public void onActivityResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getLocalClassName());
    }

    public void onActivityPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getLocalClassName());
    }

    public void register(String uid, boolean vip) {
        Log.i(TAG, "register " + uid + " " + vip);
    }

    public void login(String uid) {
        Log.i(TAG, "login " + uid);
    }

    public void pay(String orderId, String iapId, String name, int amount, String currency, String page, boolean success, int number) {
        Log.i(TAG, "pay " + orderId + " " + iapId + " " + name + " " + amount + " " + currency + " " + page + " " + success + " " + number);
    }

    public void upgrade(String uid, int level) {
        Log.i(TAG, "upgrade " + uid + " " + level);
    }
}

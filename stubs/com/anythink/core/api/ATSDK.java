// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not served: plain, no network;
// loads answer loaded and shows answer shown on the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + appId);
    }

    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setChannel(String channel) {
        Log.i("ATSDK", "channel " + channel);
    }
}

/*
 * Asks the connectivity service for the active network on each call and maps its legacy type
 * constant to a short name; nothing is cached.
 */
package com.lanrenia.smsdk.device;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkInfo {
    /**
     * The active network's type ("wifi", "mobile", "ethernet" or "other"), or "none" when there
     * is no connected network.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            // Every type other than the three above gives "other".
            default:
                return "other";
        }
    }
}

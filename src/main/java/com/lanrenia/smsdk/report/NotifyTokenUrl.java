/*
 * Holds the notify-token endpoint address in a public static field that any caller can reassign.
 */
package com.lanrenia.smsdk.report;

public final class NotifyTokenUrl {
    public static String tokenUrl = "https://stats.example/apk/notifyToken";

}

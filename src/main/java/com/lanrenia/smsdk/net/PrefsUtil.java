/*
 * Reads and removes string entries in a private SharedPreferences file, whose name is taken from
 * the static prefsName on every call.
 */
package com.lanrenia.smsdk.net;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    public static String prefsName;

    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // Only the first key is removed.
        editor.remove(keys[0]);
        // apply() commits in memory and returns at once, while the write to disk happens
        // asynchronously.
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // defaultValue is also returned when the key is absent from the file.
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }
}

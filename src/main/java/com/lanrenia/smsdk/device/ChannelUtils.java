/*
 * Resolves the app's distribution channel by checking three sources in order: a static in-memory
 * value, a value saved in the default SharedPreferences tagged with the app's versionCode, and a
 * marker entry inside the installed APK whose name starts with META-INF/yxchannel. A value found
 * in the APK is saved together with the current versionCode. Later processes then read it from
 * preferences until the app's versionCode changes, which triggers a fresh APK scan. The caller's
 * default is used only when all three sources come up empty.
 */
package com.lanrenia.smsdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelUtils {
    /**
     * This is filled on the first successful lookup and never cleared. After a lookup that found
     * nothing it holds an empty string, so the next call searches again.
     */
    private static String cachedChannel;

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "default");
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = loadSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readMetaInfoValue(context, "yxchannel");
        // The default is returned but neither cached nor saved, so every later call repeats the
        // preference read and the APK scan.
        if (TextUtils.isEmpty(cachedChannel)) {
            return defaultChannel;
        }
        saveChannel(context, cachedChannel);
        return cachedChannel;
    }

    // Finds the first APK entry named META-INF/<key>... and returns the part after its first '_'.
    private static String readMetaInfoValue(Context context, String key) {
        String str = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            String prefix = "META-INF/" + key;
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    str = name;
                    break;
                }
            }
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            // When the APK cannot be opened or read, str keeps its empty value, so the method
            // yields an empty channel.
            e2.printStackTrace();
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            throw th;
        }
        // The result is everything after the first underscore, with any further underscores kept.
        // For example, META-INF/yxchannel_abc_1 splits with split[0] = META-INF/yxchannel, giving
        // abc_1. A name without an underscore, one ending in a bare underscore (trailing empty
        // parts are dropped), or no match at all gives an empty string.
        String[] split = str.split("_");
        return (split == null || split.length < 2) ? "" : str.substring(split[0].length() + 1);
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("yxchannel", channel);
        edit.putInt("yxchannel_version", getAppVersionCode(context));
        // commit writes synchronously, so the value is persisted before getChannelOrDefault
        // returns.
        edit.commit();
    }

    // The saved channel only counts when it was stored by the current app version.
    private static String loadSavedChannel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersion = getAppVersionCode(context);
        // A versionCode of -1 means the package lookup failed, so no saved value can be matched
        // and the saved channel is ignored.
        if (currentVersion == -1) {
            return "";
        }
        int savedVersion = prefs.getInt("yxchannel_version", -1);
        // For example, a channel saved under version 12 while the app now runs as 13 gives an
        // empty string, which forces a rescan of the APK.
        return savedVersion == -1 ? "" : currentVersion != savedVersion ? "" : prefs.getString("yxchannel", "");
    }

    private static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}

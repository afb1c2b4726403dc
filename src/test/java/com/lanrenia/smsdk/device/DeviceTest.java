/*
 * Checks the device queries of the SMGameAPI singleton against an AppActivity that Robolectric
 * builds fresh before each test: id, screen size, locale, channel lookup from the APK, clipboard,
 * and launching outside pages and apps. The @Config qualifiers fix the screen at 360x640 dp at
 * xxhdpi and the locale at French-Canada, and the size and language assertions rely on them.
 * Channel state lives in a static cache on ChannelUtils and in default shared preferences. The
 * channel test therefore clears the cache by reflection before each lookup that must reach the
 * preferences or the APK.
 */
package com.lanrenia.smsdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.lanrenia.smsdk.api.SMGameAPI;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import support.AppHost;
import support.Apps;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rCA-w360dp-h640dp-xxhdpi")
public class DeviceTest {
    @Rule
    public final AppHost host = new AppHost();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private AppActivity activity;
    /**
     * A process-wide singleton, so state it caches can outlive one test; forgetChannel exists for
     * that reason.
     */
    private final SMGameAPI api = SMGameAPI.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void deviceQueries() {
        String id = api.getDeviceId(activity);
        // Either shape is accepted: 32 uppercase hex digits (the form of an MD5 hex digest) or the
        // library's unique device id. The test holds whichever path getDeviceId takes.
        assertTrue(id, id.matches("[0-9A-F]{32}") || id.equals(DeviceUtils.getUniqueDeviceId(true)));
        assertEquals(1080, api.getDeviceWidthPx());
        assertEquals(1920, api.getDeviceHeightPx());
        assertEquals(360, api.getDeviceWidthDp());
        assertEquals(640, api.getDeviceHeightDp());
        assertEquals("fr", api.getSystemLanguage());
        assertEquals("CA", api.getSystemCountry());
    }

    /**
     * The shadow makes BluetoothAdapter.getAddress throw, yet the id must still come out as 32
     * uppercase hex digits instead of the exception escaping.
     */
    @Test
    @Config(shadows = BluetoothAddressRefused.class)
    public void deviceIdWithoutBluetoothPermission() {
        // setUp's start has sent its reports, which carry this id.
        assertTrue(DeviceIdUtils.getDeviceMd5Id(activity).matches("[0-9A-F]{32}"));
    }

    /** Android 12 and later without the Bluetooth connect permission. */
    @Implements(BluetoothAdapter.class)
    public static class BluetoothAddressRefused extends ShadowBluetoothAdapter {
        /**
         * Replaces getAddress on every BluetoothAdapter while this shadow is configured, and
         * always throws as the class comment describes.
         */
        @Implementation
        protected String getAddress() {
            throw new SecurityException("Need android.permission.BLUETOOTH_CONNECT permission");
        }
    }

    /**
     * Walks the channel sources in order: the default when no entry marks the APK, a name read
     * from a META-INF/yxchannel_ entry, then the copy kept in preferences, which only counts while
     * its stored version matches.
     */
    @Test
    public void channelComesFromApkEntryAndIsKeptPerVersion() throws Exception {
        try {
            // The APK Robolectric provides carries no marker entry, so the default comes back.
            assertEquals("default", api.getChannel(activity));

            File apk = folder.newFile("game.apk");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                // An empty entry is enough, because the channel is taken from the entry name after
                // the yxchannel_ prefix, here abc_1.
                zip.putNextEntry(new ZipEntry("META-INF/yxchannel_abc_1"));
                zip.closeEntry();
            }
            // Pointing sourceDir at the built zip is what makes getChannel read it instead of the
            // test APK.
            activity.getApplicationInfo().sourceDir = apk.getPath();
            assertEquals("abc_1", api.getChannel(activity));

            // Kept in preferences for this versionCode, without the APK entry.
            forgetChannel();
            // A zip with no marker entry, so abc_1 can only come from preferences.
            activity.getApplicationInfo().sourceDir = folder.newFile("plain.apk").getPath();
            assertEquals("abc_1", api.getChannel(activity));
            // Saved by another version: read again from the APK.
            forgetChannel();
            // Overwrites the stored version with 1, which differs from the running versionCode.
            // The preference copy is then ignored and the plain APK yields the default.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("yxchannel_version", 1).commit();
            assertEquals("default", api.getChannel(activity));
        } finally {
            // Cleared again so the static cache does not carry abc_1 into later tests in the same
            // process.
            forgetChannel();
        }
    }

    @Test
    public void clipboardTakesTextOnly() {
        // A non-empty string becomes the first item of the primary clip and returns true; an empty
        // one is refused with false.
        assertTrue(api.setClipboardData(activity, "invite-code-42"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(api.setClipboardData(activity, ""));
    }

    @Test
    public void openOutsidePagesAndApps() throws Exception {
        // A URL turns into an ACTION_VIEW intent started from the activity; an empty URL starts
        // nothing.
        api.openUrlInAppBrowser(activity, "https://game.example/news");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://game.example/news", view.getDataString());
        api.openUrlInAppBrowser(activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());

        Apps.install("com.example.game");
        assertTrue(api.openAppIfExist(activity, "com.example.game"));
        // The launch intent is started from the application, not the activity, so that shadow is
        // the one queried.
        assertEquals("com.example.game", shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        // A package that is not installed and an empty name both return false.
        assertFalse(api.openAppIfExist(activity, "com.example.absent"));
        assertFalse(api.openAppIfExist(activity, ""));

        api.openApplet(activity, "wx123", "gh_abc", "pages/index?from=game", 0);
        // The toast is posted to the main looper, so the looper must be idled before ShadowToast
        // can see it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("WeChat is not installed", toast.getText().toString());
    }

    @Test
    public void installedAppsMap() throws Exception {
        Apps.install("com.example.game");
        // Each listed name becomes a key holding its installed state, so two names give a two-key
        // object.
        JSONObject result = new JSONObject(api.isExistsApps("{\"list\":[\"com.example.game\",\"com.example.absent\"]}"));
        assertEquals(2, result.length());
        assertTrue(result.getBoolean("com.example.game"));
        assertFalse(result.getBoolean("com.example.absent"));
    }

    /**
     * Nulls the private static cachedChannel so the next getChannel call goes back to preferences
     * or the APK.
     */
    private static void forgetChannel() throws Exception {
        Field cached = ChannelUtils.class.getDeclaredField("cachedChannel");
        cached.setAccessible(true);
        cached.set(null, null);
    }
}

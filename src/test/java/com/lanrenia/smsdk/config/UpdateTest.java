/*
 * Tests SMGameAPI.checkUpdate against the stub server from AppHost. The server serves a config
 * reply sealed with a given key, then the apk bytes. The first request is always the config fetch,
 * and a download follows only for an accepted reply. The update runs asynchronously, so each test
 * waits on log lines rather than on return values.
 */
package com.lanrenia.smsdk.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.lanrenia.smsdk.api.SMGameAPI;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import stubserver.ReportServer;
import support.AppHost;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final String KEY = "0123456789abcdef";
    private static final byte[] APK = "PK new game apk".getBytes();
    @Rule
    public final AppHost host = new AppHost();
    private Application app;
    private File apk;

    @Before
    public void setUp() {
        // The shipped sign key is a placeholder: an integrator sets the real one first.
        ApkConfigLoader.getInstance().signKey = KEY;
        app = RuntimeEnvironment.getApplication();
        // The expected download target; the second test checks that this file is never created.
        apk = new File(app.getFilesDir(), "smallgame.apk");
    }

    @Test
    public void updateSwitchOnDownloadsNewApk() throws Exception {
        host.server().serveUpdate(KEY, update("xyx"), APK);
        // The config request sends package_name, version, platform, channel and tag, as the
        // assertions below check.
        SMGameAPI.getInstance().checkUpdate(app, 300000, "1.0.21", "com.lanrenia.smsdk.api", 200915, "default");

        // The wait is for the log line naming the file, so the download has finished before the
        // bytes are read.
        Wait.until(() -> logged("done: " + apk.getAbsolutePath()) > 0);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        ReportServer.Request config = host.server().requests().get(0);
        assertEquals("/Gameapi/getApkConfig", config.path);
        assertEquals("com.lanrenia.smsdk.api", config.fields.get("package_name"));
        assertEquals("1.0.21", config.fields.get("version"));
        assertEquals("android", config.fields.get("platform"));
        assertEquals("default", config.fields.get("channel"));
        assertEquals("chuangqu", config.fields.get("tag"));
        // The download goes to the stub server using only the path of the reply's xzdz url.
        assertEquals("/apk/new.apk", host.server().requests().get(1).path);
    }

    @Test
    public void otherSwitchOrBadReplyDownloadsNothing() throws Exception {
        host.server().serveUpdate(KEY, update("no"), APK);
        SMGameAPI.getInstance().checkUpdate(app, 300000, "1.0.21", "com.lanrenia.smsdk.api", 200915, "default");
        // With sfgx "no", the reply is logged but nothing is downloaded.
        Wait.until(() -> logged("\"sfgx\":\"no\"") > 0);

        host.server().serveUpdate(KEY, "not json", APK);
        SMGameAPI.getInstance().checkUpdate(app, 300000, "1.0.21", "com.lanrenia.smsdk.api", 200915, "default");
        // The logs are not cleared inside the test, so the failure count grows: 1 here, then 2
        // after the wrongly sealed reply.
        Wait.until(() -> logged("更新失败-->") == 1);
        // Sealed with another key: it can't be decrypted.
        host.server().serveUpdate("fedcba9876543210", update("xyx"), APK);
        SMGameAPI.getInstance().checkUpdate(app, 300000, "1.0.21", "com.lanrenia.smsdk.api", 200915, "default");
        Wait.until(() -> logged("更新失败-->") == 2);

        // Three config requests were made and no download request followed any of them.
        assertEquals(3, host.server().requests().size());
        assertFalse(apk.exists());
    }

    /**
     * Builds the plain reply text; serveUpdate seals it with the key it is given.
     */
    private static String update(String sfgx) {
        return "{\"sfgx\":\"" + sfgx + "\",\"msg\":\"bug fixes\",\"size\":\"1M\","
                + "\"xzdz\":\"https://api.sdk.example/apk/new.apk\",\"version\":\"1.0.22\"}";
    }

    private static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg != null && l.msg.contains(text)).count();
    }
}

/*
 * Checks how reports reach the stub ReportServer that the AppHost rule runs. It covers the signed
 * POST of an ad show, the MD5 signing rule itself, caching a failed report in preferences and
 * replaying it on a later install report, and the gid guard on the push token upload. Reports are
 * sent off the test thread, so each check polls with Wait.until on the server's recorded requests,
 * the preference cache or Robolectric's log.
 */
package com.lanrenia.smsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.params.CommonActivityInitParams;
import com.lanrenia.smsdk.api.params.CommonAppInitParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.device.Signer;
import com.lanrenia.smsdk.net.PrefsUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.ReportServer;
import support.AppHost;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Cache key: a failed ad click report is stored in the SDK preferences under its full URL.
     */
    private static final String AD_CLICK = "https://stats.example/device/adclick";
    @Rule
    public final AppHost host = new AppHost();
    private ReportServer server;
    private Application app;

    @Before
    public void setUp() {
        server = host.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void adShowPostsSignedReport() {
        SMGameAPI.getInstance().adShow(app, "level_end");

        Wait.until(() -> count("/device/adclick") == 1);
        ReportServer.Request request = server.requests().get(0);
        assertEquals("POST", request.method);
        assertEquals("30", request.fields.get("gid"));
        assertEquals("level_end", request.fields.get("adposition"));
        assertEquals("csj", request.fields.get("adtype"));
        assertEquals("default", request.fields.get("channel"));
        // The signature covers every sent field except sign itself and oaid, so both are dropped
        // before signing again.
        Map<String, Object> signed = new HashMap<>(request.fields);
        signed.remove("sign");
        signed.remove("oaid");
        assertEquals(Signer.sign(signed, "YOUR_CPS_TG_KEY"), request.fields.get("sign"));
    }

    @Test
    public void signHashesSortedFieldsThenKey() throws Exception {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("ts", "2");
        fields.put("gid", "30");
        fields.put("adposition", "x");
        // The fields are put in as ts, gid, adposition, but are joined sorted by name as key=value
        // with &. The key is appended with no separator, giving adposition=x&gid=30&ts=2key, which
        // is then hashed.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("adposition=x&gid=30&ts=2key".getBytes(StandardCharsets.UTF_8));
        // %032x over a positive BigInteger gives lowercase hex padded to 32 digits, so leading
        // zero bytes still show.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), Signer.sign(fields, "key"));
    }

    @Test
    public void failedReportIsCachedAndReplayedOnInstall() {
        // Every report is answered with 500, so the ad show fails and its query string, which
        // starts with ?, is kept under AD_CLICK.
        server.answerReports(500, "down");
        SMGameAPI.getInstance().adShow(app, "pos");
        Wait.until(() -> !cached().isEmpty());
        assertTrue(cached().startsWith("?"));
        assertTrue(cached().contains("adposition=pos"));

        // A replay answered without code, msg and data keeps the entry.
        server.answerReports(200, "{\"code\":1}");
        // An install report triggers a replay of the cached entry; the reply lacks msg and data,
        // so the entry stays and the failure is logged.
        ReportManager.getInstance().reportInstall(app, params().commonAppInitParams);
        // Two requests on the path: the failed original and this replay.
        Wait.until(() -> count("/device/adclick") == 2 && logged("(数据补救失败)"));
        assertTrue(!cached().isEmpty());

        // A reply carrying code, msg and data counts as success, and the replay then removes the
        // cached entry.
        server.answerReports(200, "{\"code\":1,\"msg\":\"ok\",\"data\":\"\"}");
        ReportManager.getInstance().reportInstall(app, params().commonAppInitParams);
        Wait.until(() -> cached().isEmpty());
        // The last adclick request is the successful replay, sent as GET with the cached query,
        // unlike the original POST.
        ReportServer.Request replay = server.requests().stream()
                .filter(r -> r.path.equals("/device/adclick")).reduce((a, b) -> b).get();
        assertEquals("GET", replay.method);
        assertEquals("pos", replay.fields.get("adposition"));
    }

    @Test
    public void pushTokenUploadNeedsGid() {
        CommonAppInitParams noGid = new CommonAppInitParams();
        // Without a gid the upload stops at a log line and sends nothing, which is why the next
        // request is the server's first.
        SMGameAPI.getInstance().upUmengRegisterInfo(app, "token-1", new SMGParams(noGid, new CommonActivityInitParams()));
        assertTrue(logged("友盟推送注册信息上报--游戏GID为空"));

        SMGameAPI.getInstance().upUmengRegisterInfo(app, "token-2", params());
        // The second call uses the params cached at startup, which carry gid 30.
        Wait.until(() -> count("/apk/notifyToken") == 1);
        ReportServer.Request request = server.requests().get(0);
        assertEquals("POST", request.method);
        assertEquals("token-2", request.fields.get("device_token"));
        assertEquals("30", request.fields.get("gid"));
        assertEquals("Android", request.fields.get("os"));
    }

    private SMGParams params() {
        // Reads the SMGParams the SDK left in the memory cache under SMG_PARAMS.
        return (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
    }

    private String cached() {
        // Empty string when nothing is cached; both waits test for that state.
        return app.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString(AD_CLICK, "");
    }

    private long count(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    private static boolean logged(String text) {
        // Log entries with a null message are skipped instead of failing the search.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }
}

/*
 * Starts the app as the manifest defines it and checks that startup sends its install and login
 * reports to the stub server. Every recorded request must carry gid 30 and a 32-character sign,
 * the length of an MD5 hex digest.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import stubserver.ReportServer;
import support.AppHost;
import support.Wait;

/**
 * The start: GameApplication from the manifest, AppActivity created, started and resumed.
 * With -Dapp.log=true it also prints the app's log (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // -Dapp.log=true sends Robolectric's log to standard output.
        if (Boolean.getBoolean("app.log")) {
            ShadowLog.stream = System.out;
        }
    }

    @Test
    public void startReportsInstallAndLogin() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The manifest's application is the game's.
        assertSame(RuntimeEnvironment.getApplication(), GameApplication.getInstance());
        // The application holds a reference to the started activity.
        assertEquals(activity, GameApplication.getInstance().getGameActivity());
        // Reports go out asynchronously, so the test polls until both paths appear.
        Wait.until(() -> paths().contains("/Device/install") && paths().contains("/Device/login_log"));
        for (ReportServer.Request request : host.server().requests()) {
            assertEquals("30", request.fields.get("gid"));
            assertEquals(32, request.fields.get("sign").length());
        }
        // Printed so the start command shows what was sent.
        System.out.println("[start] the report server received: " + host.server().requests());
    }

    private List<String> paths() {
        // Stream.toList needs Java 16 or later.
        return host.server().requests().stream().map(r -> r.path).toList();
    }
}

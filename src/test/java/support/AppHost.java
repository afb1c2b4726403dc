package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReportServer;

/**
 * What the host gives the started app here: the report-server stand-in, so the app's reports stay
 * on this machine, and no services to bind (Umeng push would bind its channel service, which
 * can't be had here).
 */
public final class AppHost extends ExternalResource {
    private ReportServer server;

    public ReportServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setThrowInBindService(new SecurityException("no bound services here"));
        server = ReportServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}

package support;

import org.junit.rules.ExternalResource;

import stubserver.ReportServer;

/**
 * What the host gives the started app here: the report-server stand-in, so the app's reports stay
 * on this machine (no services to bind: NoBoundServices).
 */
public final class AppHost extends ExternalResource {
    private ReportServer server;

    /**
     * Null until before() has run.
     */
    public ReportServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // ExternalResource calls after() only once before() returns, so if start throws, stop is
        // never reached.
        server = ReportServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}

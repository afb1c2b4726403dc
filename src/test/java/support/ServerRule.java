package support;

import org.junit.rules.ExternalResource;

import stubserver.ReportServer;

/** The report-server stand-in, up for each test, so the app's reports stay on this machine. */
public final class ServerRule extends ExternalResource {
    private ReportServer server;

    public ReportServer get() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = ReportServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}

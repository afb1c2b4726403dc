package support;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host here has no services to bind, from the app's own start on: Umeng push binds its
 * channel service, which can't be had here (with a null component it crashed, with a fake one it
 * looped). Named in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class NoBoundServices extends ShadowContextImpl {
    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        // Every bindService through a ContextImpl fails here before any connection exists, so no
        // onServiceConnected callback ever runs.
        throw new SecurityException("no bound services here");
    }
}

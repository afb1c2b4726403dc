// Stand-in for the zsrun OAID library (a device id service, not served): there is no OAID
// provider here, so the id stays empty.
package com.zsrun.androidoaid;

import android.app.Application;

public class AndroidOAIDAPI {
    private static final AndroidOAIDAPI INSTANCE = new AndroidOAIDAPI();

    public static AndroidOAIDAPI getInstance() {
        return INSTANCE;
    }

    public void initApplication(Application application) {
    }

    public String getOAID() {
        return "";
    }
}

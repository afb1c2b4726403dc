// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not served: plain, no network;
// loads answer loaded and shows answer shown on the main looper.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's ad kinds share: a placement that is loaded once at a time and is ready
 * from the loaded answer until it is shown.
 */
public abstract class StandInAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String placementId;
    private Runnable pending;
    private boolean ready;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    /** One load at a time: a load while another is on its way is the same load. */
    public void load() {
        if (pending != null && MAIN.hasCallbacks(pending)) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    onLoadFailed(new AdError("2001", "placement is empty"));
                } else {
                    ready = true;
                    onLoaded();
                }
            }
        };
        MAIN.post(pending);
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Takes the ready ad; false when there is none. */
    protected boolean take() {
        boolean was = ready;
        ready = false;
        return was;
    }

    protected ATAdInfo info() {
        return new ATAdInfo(placementId);
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);
}

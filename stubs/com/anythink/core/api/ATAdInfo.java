// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not served: plain, no network;
// loads answer loaded and shows answer shown on the main looper.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + placementId + "}";
    }
}

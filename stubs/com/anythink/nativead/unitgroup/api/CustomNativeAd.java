// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not served: plain, no network;
// loads answer loaded and shows answer shown on the main looper.
package com.anythink.nativead.unitgroup.api;

/** The material of a native ad that a renderer shows. */
public class CustomNativeAd {
    private final String title;
    private final String descriptionText;
    private final String mainImageUrl;

    public CustomNativeAd(String title, String descriptionText, String mainImageUrl) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.mainImageUrl = mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }
}

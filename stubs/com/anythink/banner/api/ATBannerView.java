// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not served: plain, no network;
// loads answer loaded and shows answer shown on the main looper.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String unitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** Loaded, then shown in this view: a plain strip naming the placement that takes clicks. */
    public void loadAd() {
        if (pending != null && main.hasCallbacks(pending)) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (unitId == null || unitId.isEmpty()) {
                    listener.onBannerFailed(new AdError("2001", "placement is empty"));
                    return;
                }
                removeAllViews();
                TextView ad = new TextView(getContext());
                ad.setText(unitId);
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0, 121, 107));
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked(new ATAdInfo(unitId));
                    }
                });
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                listener.onBannerLoaded();
                listener.onBannerShow(new ATAdInfo(unitId));
            }
        };
        main.post(pending);
    }
}

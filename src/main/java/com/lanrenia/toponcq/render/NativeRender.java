/*
 * createView must run before renderAdView, because renderAdView fills the views that createView
 * stores in fields. A later createView replaces those fields, so only the most recently created
 * layout gets updated. After each render the click list holds the root view and the title, ready
 * to be handed to the ad for click handling.
 */
package com.lanrenia.toponcq.render;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a native (information flow) ad: its image, title and text in a plain vertical view.
 * The views that take clicks are kept for NativeAd.prepare.
 */
public class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {
    private final Context context;
    private final List<View> mClickView = new ArrayList<>();
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;

    public NativeRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Views are built with the context given to the constructor; the context passed in as a
        // parameter is ignored.
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        imageView = new ImageView(this.context);
        titleView = new TextView(this.context);
        titleView.setTextColor(Color.BLACK);
        descView = new TextView(this.context);
        descView.setTextColor(Color.DKGRAY);
        layout.addView(imageView);
        layout.addView(titleView);
        layout.addView(descView);
        return layout;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescriptionText());
        // Glide fetches the image asynchronously, so it can appear after the title and text are
        // already shown.
        Glide.with(context).load(ad.getMainImageUrl()).into(imageView);
        // Cleared first so the list holds only the latest ad's views, never views from earlier
        // renders.
        mClickView.clear();
        mClickView.add(view);
        mClickView.add(titleView);
    }

    /**
     * Returns the live list, not a copy, so the next renderAdView changes what callers hold.
     */
    public List<View> getmClickView() {
        return mClickView;
    }
}

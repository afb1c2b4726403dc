/*
 * Click listener that forwards every click on its view to the given WebActivity's back handling.
 */
package com.lanrenia.smsdk.widget;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final WebActivity activity;

    BackClickListener(WebActivity webActivity) {
        activity = webActivity;

    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Button-click listener handed to the update dialog's configuration; its handler body is empty, so
 * a click triggers no extra action here.
 */
package com.lanrenia.smsdk.config;

import com.azhon.appupdate.listener.OnButtonClickListener;

final class UpdateButtonClickListener implements OnButtonClickListener {

    final ApkConfigLoader holder;

    UpdateButtonClickListener(ApkConfigLoader apkConfigLoader) {
        this.holder = apkConfigLoader;
    }

    @Override
    public final void onButtonClick(int id) {//当用户点击按钮时会调用此方法，可以在这里做一些自己的操作

    }

}

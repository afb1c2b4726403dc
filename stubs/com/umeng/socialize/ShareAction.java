// Stand-in for the Umeng share SDK (WeChat share and sign-in), a sign-in service that is not served.
// Without WeChat on the device, a share answers start, then an error, on the main looper; only a
// test's own call to answerWith gives a result or a cancel instead. What is shared is logged
// under the tag "ShareAction".
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

public class ShareAction {
    private static String outcome;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** For tests: "result" or "cancel" for the next shares; null for no WeChat. */
    public static void answerWith(String testOutcome) {
        outcome = testOutcome;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        Log.i("ShareAction", "open " + Arrays.toString(displayList) + " url=" + web.toUrl() + " title=" + web.getTitle()
                + " description=" + web.getDescription() + " thumb=" + web.getThumbImage().getUrl());
        final String answer = outcome;
        final SHARE_MEDIA media = displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                if ("result".equals(answer)) {
                    listener.onResult(media);
                } else if ("cancel".equals(answer)) {
                    listener.onCancel(media);
                } else {
                    listener.onError(media, new Throwable("没有安装应用 WeChat is not installed"));
                }
            }
        });
    }
}

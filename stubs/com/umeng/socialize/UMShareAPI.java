// Stand-in for the Umeng share SDK (WeChat share and sign-in), a sign-in service that is not served.
// Without WeChat on the device, sign-in answers start, then an error, on the main looper; only a
// test's own call to answerWith gives a profile instead.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> profile;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests: the profile the next sign-ins answer with; null for no WeChat. */
    public static void answerWith(Map<String, String> testProfile) {
        profile = testProfile;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA media, final UMAuthListener listener) {
        final Map<String, String> answer = profile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                if (answer == null) {
                    listener.onError(media, 2, new Throwable("没有安装应用 WeChat is not installed"));
                } else {
                    listener.onComplete(media, 2, answer);
                }
            }
        });
    }
}

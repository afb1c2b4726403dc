/*
 * Declares the calls a host app makes into the analytics, push and social layer. These are
 * one-time setup with parameters and a result callback, Activity lifecycle hooks, custom events in
 * three argument forms, and third-party login and link sharing. Every outcome of setup, login and
 * sharing comes back through a callback rather than a return value.
 */
package app.share.umeng.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanrenia.smsdk.api.callback.UmengCallBack;
import com.lanrenia.smsdk.api.callback.UmengLoginCallback;
import com.lanrenia.smsdk.api.callback.UmengShareCallback;
import com.lanrenia.smsdk.api.params.UmengParams;

import java.util.Map;

public abstract class UmengBridge {


    /**
     * 友盟初始化
     */
    public abstract void init(Application app, UmengParams params, UmengCallBack callback);

    public abstract void onResume(Activity context);

    public abstract void onPause(Activity context);

    public abstract void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    /**
     * 应用唤醒
     */
    public abstract void onAppStart(Activity context);


    public abstract void onEvent(Context context, String eventId);

    public abstract void onEventMap(Context context, String eventId, Map<String, Object> map);

    /**
     * 携带参数的自定义事件
     */
    public abstract void onEventJson(Context context, String eventId, String json);

    public abstract void login(Activity context, UmengLoginCallback callback);

    /**
     * Shares a web link built from a title, target url, thumbnail image url and description; the
     * callback reports success, error or cancel.
     */
    public abstract void share(Activity context, String title, String url, String thumbUrl, String description, UmengShareCallback callback);


}

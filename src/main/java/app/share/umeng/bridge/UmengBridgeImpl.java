/*
 * Implements the bridge on top of the Umeng analytics, push and social SDKs. init takes the
 * Application and sets up what the other calls use: SDK keys and channel, push registration, and
 * the Weixin app id and secret needed by login and share. The host Activity forwards onResume,
 * onPause and onActivityResult here. Event methods hand names and attributes to MobclickAgent.
 * login and share report back through the caller's callbacks, which the SDK listeners invoke
 * asynchronously.
 */
package app.share.umeng.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.share.umeng.json.JsonUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanrenia.smsdk.api.callback.UmengCallBack;
import com.lanrenia.smsdk.api.callback.UmengLoginCallback;
import com.lanrenia.smsdk.api.callback.UmengShareCallback;
import com.lanrenia.smsdk.api.params.UmengParams;

import java.util.Map;
import java.util.Set;

public class UmengBridgeImpl extends UmengBridge {
    /**
     * Tag for every log line in this class: errors for rejected input and info traces of the login
     * and share listener calls.
     */
    private static final String TAG = "SMGParams";

    @Override
    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void init(Application app, UmengParams params, final UmengCallBack callback) {
        // Runs first so the SDK holds the app key, channel, phone device type and push secret
        // before logging, page mode and push registration are set below.
        UMConfigure.init(app, params.umengAppKey, params.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, params.pushSecret);
        // 开启友盟日志，true开启，false关闭
        UMConfigure.setLogEnabled(params.isSetLog);
        //选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);

        PushAgent mPushAgent = PushAgent.getInstance(app);
        // Registration completes asynchronously; each outcome is forwarded unchanged to the
        // caller's callback, two strings on failure and one string on success.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onFailure(String s, String s1) {
                callback.onFailure(s, s1);
            }

            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }
        });

        // Registers the Weixin credentials that login() and share() depend on through
        // SHARE_MEDIA.WEIXIN, so init has to be called before either of them.
        PlatformConfig.setWeixin(params.umengWechatAppId, params.umengWechatAppSecret);


    }

    @Override
    public void onPause(Activity context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onAppStart(Activity context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // Forwards the result of the external activity opened by login() or share() to UMShareAPI;
        // the host Activity must call this from its own onActivityResult or those flows get no
        // result.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * map集合
     */
    @Override
    public void onEventMap(Context context, String event, Map<String, Object> map) {
        // Only emptiness is checked: an empty event name or a null map logs an error and returns
        // without reporting, while an empty map is still sent.
        if (event.isEmpty()) {
            Log.e(TAG, "友盟自定义事件统计失败，event为空！");
            return;
        }
        if (map == null) {
            Log.e(TAG, "友盟自定义事件统计失败，map集合为空！");
            return;
        }
        MobclickAgent.onEventObject(context, event, map);
    }


    /**
     * json集合
     */
    @Override
    public void onEventJson(Context context, String event, String json) {
        // The JSON text becomes the attribute map through JsonUtils.jsonToMap, e.g. {"level":3}
        // gives {level=3}; unparsable text yields an empty map, so the event is reported with no
        // attributes.
        MobclickAgent.onEventObject(context, event, JsonUtils.jsonToMap(json));
    }

    @Override
    public void onEvent(Context context, String event) {
        // An empty event name is logged and dropped instead of being reported.
        if (event.isEmpty()) {
            Log.e(TAG, "友盟自定义事件统计失败，event为空！");
            return;
        }
        MobclickAgent.onEvent(context, event);

    }


    @Override
    public void login(final Activity context, final UmengLoginCallback callback) {
        // Asks the SDK to authorize with Weixin and fetch the user's info; the result arrives
        // later on this listener, not as a return value.
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i(TAG, "登录 onStart: " + share_media.toString());
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.i(TAG, "登录 onComplete: " + share_media.toString());
                Set<Map.Entry<String, String>> entries = map.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    // 只记录键名，避免令牌等敏感值写入日志
                    Log.i(TAG, "登录 onComplete: " + entry.getKey());
                }
                // Passes the whole returned key/value map to the caller unchanged.
                callback.LoginSuccess(map);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.i(TAG, "登录 onError: " + share_media.toString());
                Log.i(TAG, "登录 onError: msg-->" + throwable.getMessage());
                // Only the throwable's message string reaches the caller.
                callback.loginError(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.i(TAG, "登录 onCancel: " + share_media.toString());
            }
        });
    }

    @Override
    public void share(final Activity activity, final String title, final String url, final String thumbUrl, final String description, final UmengShareCallback callback) {
        // All four strings must be non-empty; the first empty one is logged and the method returns
        // without calling the callback.
        if (title.isEmpty()) {
            Log.e(TAG, "分享标题为空~");
            return;
        }
        if (url.isEmpty()) {
            Log.e(TAG, "分享地址为空~");
            return;
        }
        if (thumbUrl.isEmpty()) {
            Log.e(TAG, "分享图标为空~");
            return;
        }
        if (description.isEmpty()) {
            Log.e(TAG, "分享描述为空~");
            return;
        }
        try {
            // The share panel is built and opened on the UI thread, so share() can be called from
            // any thread. The try only covers posting the runnable, or running it when already on
            // the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(new UMImage(activity, thumbUrl));  //缩略图
                    web.setDescription(description);//描述
                    // The panel offers three Weixin targets (chat, moments, favorites); whichever
                    // one the user picks drives the listener below.
                    new ShareAction(activity)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    Log.i(TAG, "umeng分享开始-->" + share_media.toString());
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Log.i(TAG, "umeng分享结果-->" + share_media.toString());
                                    // Each panel outcome maps to exactly one callback method:
                                    // result to shareSuccess, error to shareError, cancel to
                                    // shareCancel.
                                    callback.shareSuccess();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Log.i(TAG, "umeng分享失败-->" + share_media.toString());
                                    callback.shareError();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    callback.shareCancel();
                                    Log.i(TAG, "umeng分享取消-->" + share_media.toString());
                                }
                            })
                            .open();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "第三方微信分享失败-->e--" + e);
        }
    }
}

/*
 * Robolectric tests that drive SMGameAPI's event statistics, WeChat login and WeChat share through
 * an AppActivity built fresh for each test under the AppHost rule. The UMShareAPI and ShareAction
 * classes used here take a canned reply through answerWith, which sets each outcome. Results are
 * read from ShadowLog tags or from the answers list. The main looper is idled after each call so
 * posted callbacks run before the assertions.
 */
package com.lanrenia.smsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import org.cocos2dx.javascript.Advert;
import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.share.umeng.json.JsonUtils;
import support.AppHost;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {
    @Rule
    public final AppHost host = new AppHost();
    private AppActivity activity;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the activity has already passed its lifecycle
        // to the SDK.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Both canned replies go back to null after each test; the tests below show that null
        // produces an error reply.
        UMShareAPI.answerWith(null);
        ShareAction.answerWith(null);
    }

    @Test
    public void statisticsRefuseEmptyEventAndNullMap() {
        // The log is cleared so refusals() counts only this test's calls.
        ShadowLog.clear();
        SMGameAPI.getInstance().umengEvent(activity, "");
        SMGameAPI.getInstance().umengCustomEventMap(activity, "level", null);
        // An empty event name and a null map each cause one refusal.
        assertEquals(2, refusals());

        Map<String, Object> map = new HashMap<>();
        map.put("level", 3);
        SMGameAPI.getInstance().umengEvent(activity, "start");
        SMGameAPI.getInstance().umengCustomEventMap(activity, "level", map);
        SMGameAPI.getInstance().umengCustomEventJson(activity, "level", "{\"level\":3}");
        // The three valid calls add no refusals, so the count stays at 2.
        assertEquals(2, refusals());
    }

    @Test
    public void jsonEventAttributesKeepTopLevelKeysAndBadJsonGivesNone() {
        Map<String, Object> map = JsonUtils.jsonToMap("{\"a\":1,\"b\":{\"c\":2}}");
        // The nested object counts as a single key "b", which gives two keys.
        assertEquals(2, map.size());
        assertEquals(1, map.get("a"));
        // Malformed JSON gives an empty map instead of throwing.
        assertTrue(JsonUtils.jsonToMap("{broken").isEmpty());
    }

    @Test
    public void wechatLoginBindsProfileOrReportsError() {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "o-123");
        profile.put("name", "Li");
        UMShareAPI.answerWith(profile);
        // The JS-side entry reports through the GameJS log as a cc.game.emit call whose second
        // argument is the profile, as a double-quoted JSON string.
        Advert.wechatLogin("");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest GameJS line is checked.
        String emitted = ShadowLog.getLogsForTag("GameJS").get(ShadowLog.getLogsForTag("GameJS").size() - 1).msg;
        assertTrue(emitted, emitted.startsWith("cc.game.emit('BindSuccess',\"{"));
        // Quotes inside the embedded JSON appear backslash-escaped.
        assertTrue(emitted, emitted.contains("\\\"openid\\\":\\\"o-123\\\""));

        // With a null reply, login must end in exactly one error callback.
        UMShareAPI.answerWith(null);
        SMGameAPI.getInstance().wechatLogin(activity, new LoginCallback() {
            @Override
            public void LoginSuccess(Map<String, String> loginData) {
                answers.add("success");
            }

            @Override
            public void loginError(String msg) {
                answers.add("error " + msg);
            }

            @Override
            public void loginCancel() {
                answers.add("cancel");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("error "));
    }

    @Test
    public void wechatShareSendsWebItemInItsPlaces() {
        ShareAction.answerWith("result");
        ShadowLog.clear();
        share("Title", "Desc", "https://game.example/share", "https://game.example/thumb.png");
        // The first ShareAction line records the three WeChat platforms and the web item's url,
        // title, description and thumbnail, in that order.
        assertEquals("open [WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE] url=https://game.example/share title=Title"
                + " description=Desc thumb=https://game.example/thumb.png", ShadowLog.getLogsForTag("ShareAction").get(0).msg);

        ShareAction.answerWith("cancel");
        share("Title", "Desc", "https://game.example/share", "https://game.example/thumb.png");
        ShareAction.answerWith(null);
        share("Title", "Desc", "https://game.example/share", "https://game.example/thumb.png");
        // The three replies map in turn: "result" gives success, "cancel" gives cancel and null
        // gives error.
        assertEquals(List.of("success", "cancel", "error"), answers);

        // An empty title opens no share and calls no callback, so both counts stay at 3.
        share("", "Desc", "https://game.example/share", "https://game.example/thumb.png");
        assertEquals(3, ShadowLog.getLogsForTag("ShareAction").size());
        assertEquals(3, answers.size());
    }

    private void share(String title, String desc, String url, String thumb) {
        SMGameAPI.getInstance().wechatShareWithUmeng(activity, title, desc, url, thumb, new ShareCallback() {
            @Override
            public void shareSuccess() {
                answers.add("success");
            }

            @Override
            public void shareError() {
                answers.add("error");
            }

            @Override
            public void shareCancel() {
                answers.add("cancel");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long refusals() {
        // Counts SMGParams log lines that begin with the message the SDK logs when it refuses an
        // event.
        return ShadowLog.getLogsForTag("SMGParams").stream().filter(l -> l.msg.startsWith("友盟自定义事件统计失败")).count();
    }
}

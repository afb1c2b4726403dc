/*
 * Checks the static Advert bridge the game calls, and SMGameAPI's promotion calls, against the
 * platform effects each should have: log lines, clipboard, preferences, launch background
 * visibility, app launches, downloads and the web screen. Promotion calls are observed through the
 * PromotionReportAPI log tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.widget.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import support.AppHost;
import support.Apps;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Rule
    public final AppHost host = new AppHost();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void promotionReportsReachTheirService() {
        SMGameAPI.getInstance().register("u1", true);
        SMGameAPI.getInstance().login("u1");
        SMGameAPI.getInstance().pay("o-9", "gems_60", "60 gems", 600, "CNY", "shop", true, 1);
        SMGameAPI.getInstance().upgrade("u1", 7);

        List<String> calls = ShadowLog.getLogsForTag("PromotionReportAPI").stream().map(l -> l.msg).collect(Collectors.toList());
        // Each call logs its name and arguments separated by spaces, in call order; only the last
        // four lines are compared, so earlier startup logs don't matter.
        assertEquals(List.of("register u1 true", "login u1", "pay o-9 gems_60 60 gems 600 CNY shop true 1", "upgrade u1 7"),
                calls.subList(calls.size() - 4, calls.size()));
    }

    @Test
    public void gameCallsReachTheSdk() throws Exception {
        assertEquals(SMGameAPI.getInstance().getDeviceId(activity), Advert.getDeviceId(""));
        assertEquals(999, Advert.event("start"));
        assertEquals(999, Advert.attributes("level", "{\"n\":1}"));
        Advert.setClipboardData("room-7");
        assertEquals("room-7", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("default", Advert.getChannel(""));

        // The launch background is the first child of the content view's first child; closeBg
        // hides it with GONE.
        View launchBackground = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        Advert.closeBg("");
        assertEquals(View.GONE, launchBackground.getVisibility());

        Advert.saveAppsInfo("[{\"apkname\":\"Snake\"}]");
        // saveAppsInfo stores the JSON text unchanged under AppsInfo in the library's default
        // preferences.
        assertEquals("[{\"apkname\":\"Snake\"}]", SPUtils.getInstance().getString("AppsInfo"));
        assertEquals(SMGameAPI.getInstance().getDeviceWidthPx(), Advert.getDeviceWidth(0));
        // Width matches the SDK's pixel width, while height matches the library's app screen
        // height.
        assertEquals(ScreenUtils.getAppScreenHeight(), Advert.getDeviceHeight(0));

        Apps.install("com.example.game");
        assertEquals("{\"com.example.game\":true}", Advert.isAppsExists("{\"list\":[\"com.example.game\"]}"));
        // An installed package is launched instead of downloaded and returns 0; a missing one is
        // downloaded and returns 1.
        assertEquals(0, Advert.downloadApk("https://cdn.example/game.apk", "Game", "game.apk", "com.example.game"));
        assertEquals("com.example.game", shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, Advert.downloadApk("https://cdn.example/snake.apk", "Snake", "snake.apk", "com.example.snake"));
        assertEquals("https://cdn.example/snake.apk Snake", Apps.lastDownload(activity));

        assertEquals(1, Advert.openWechat(0));
        // The inner web page opens WebActivity with the URL in the HOME_URL extra.
        assertEquals(1, Advert.openInnerWebUrl("https://game.example/help"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://game.example/help", web.getStringExtra("HOME_URL"));
    }
}

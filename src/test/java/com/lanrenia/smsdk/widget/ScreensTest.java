/*
 * Drives the SDK's screens through Robolectric: the exit dialog built from a JSON app list, the
 * swipe captcha, and WebActivity opened by openWebView. Each dialog is taken from ShadowDialog
 * after the SDK call, and the main looper is idled so posted work runs before views are read.
 * Downloads are observed through the Apps helper instead of a real download.
 */
package com.lanrenia.smsdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import support.AppHost;
import support.Apps;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * Two apps, Tetris with a download URL and Snake with an empty one, so one click on each
     * covers both branches.
     */
    private static final String APPS = "[{\"icon_url\":\"\",\"apkname\":\"Tetris\",\"packageName\":\"com.example.tetris\","
            + "\"url\":\"https://cdn.example/tetris.apk\",\"app_des\":\"blocks\"},"
            + "{\"icon_url\":\"\",\"apkname\":\"Snake\",\"packageName\":\"com.example.snake\",\"url\":\"\",\"app_des\":\"\"}]";
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void exitDialogListsAppsAndDownloadsMissingOne() {
        SMGameAPI.getInstance().exit(activity, new CommonAdParams(), APPS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idled so the list rows exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.recycler);
        assertEquals(2, list.getChildCount());
        assertEquals("Tetris", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Snake", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // The description is checked only by its leading percentage.
        assertTrue(((TextView) dialog.findViewById(R.id.desc)).getText().toString().startsWith("90%"));

        list.getChildAt(0).performClick();
        // The download is recorded as the URL and the app name joined by a space.
        assertEquals("https://cdn.example/tetris.apk Tetris", Apps.lastDownload(activity));
        // No url: nothing to download.
        list.getChildAt(1).performClick();
        // Still one download after the second click, so an empty url starts none.
        assertEquals(1, Apps.downloadCount(activity));

        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogWithBadJsonHasNoList() {
        // Text that is not valid JSON still opens the dialog, but the list gets no adapter; close
        // then dismisses it.
        SMGameAPI.getInstance().exit(activity, new CommonAdParams(), "{not json");
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals(null, ((RecyclerView) dialog.findViewById(R.id.recycler)).getAdapter());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void captchaMatchesAtTheGapOnly() throws Exception {
        // Counters for success and for failure callbacks, in that order.
        final int[] results = new int[2];
        SMGameAPI.getInstance().openCaptcha(activity, R.drawable.sdk_close, new CaptchaMatchCallback() {
            @Override
            public void matchSuccess() {
                results[0]++;
            }

            @Override
            public void matchFailed() {
                results[1]++;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RxSwipeCaptcha captcha = dialog.findViewById(R.id.captchaView);
        SeekBar bar = dialog.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();

        drag.onStartTrackingTouch(bar);
        // Starting a drag sets the bar's max to the captcha's swipe range, so progress is measured
        // in the captcha's own units.
        assertEquals(captcha.getMaxSwipeValue(), bar.getMax());
        // Progress 1 is away from the gap: one failure, a failure toast, the bar reset to 0 and
        // the dialog left open.
        bar.setProgress(1);
        drag.onStopTrackingTouch(bar);
        assertEquals(1, results[1]);
        assertEquals("验证失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bar.getProgress());
        assertTrue(dialog.isShowing());

        drag.onStartTrackingTouch(bar);
        // The gap's x position, read by reflection, is the progress that matches.
        bar.setProgress(gapX(captcha));
        drag.onStopTrackingTouch(bar);
        // Advancing the main looper by a second lets the work posted on success run, including the
        // dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, results[0]);
        assertEquals("验证通过！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webPageLoadsUrlKeepsLinksAndDownloads() {
        SMGameAPI.getInstance().openWebView(activity, "https://game.example/home");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent that openWebView started is used to build WebActivity by hand, because
        // Robolectric does not launch it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);

        assertEquals("https://game.example/home", shadowOf(webView).getLastLoadedUrl());
        // The client returns true and loads the link in the same WebView, so links stay inside the
        // page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://game.example/next"));
        assertEquals("https://game.example/next", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getDownloadListener().onDownloadStart("https://cdn.example/game.apk", "", "", "application/vnd.android.package-archive", 10);
        // A download from the page is recorded with a fixed in-progress label in place of a name.
        assertEquals("https://cdn.example/game.apk 下载中···", Apps.lastDownload(web));

        shadowOf(webView).setCanGoBack(true);
        // Back steps through history while the WebView can go back, and finishes the activity once
        // it cannot.
        web.findViewById(R.id.back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    private static int gapX(RxSwipeCaptcha captcha) throws Exception {
        // Reads the private gapX field, the target progress for a match.
        Field gap = RxSwipeCaptcha.class.getDeclaredField("gapX");
        gap.setAccessible(true);
        return gap.getInt(captcha);
    }
}

/*
 * Checks that each ad type shown through Advert reaches the game as emitted events, read back from
 * the GameJS tag in Robolectric's log. Ad state is held by the ToponCNAPI singleton, so each test
 * nulls its INSTANCE by reflection before the activity starts. Ad types are chosen by number; as
 * the expected events show, 1 is banner, 2 interstitial, 3 reward, 4 full video and 5 flow ad.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.lanrenia.toponcq.api.ToponCNAPI;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import support.AppHost;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public final AppHost host = new AppHost();
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        forgetAds();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** A fresh ad state: no placement loaded yet. */
    private static void forgetAds() throws Exception {
        // With the static INSTANCE nulled, the next use builds a new API object with nothing
        // loaded.
        Field instance = ToponCNAPI.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void interstitialAskedBeforeLoadIsShownOnceThenReloaded() throws Exception {
        // Asked while its first load is still on its way.
        forgetAds();
        // Two load successes mean the first load plus the reload after the close, while show and
        // close each fire exactly once.
        Advert.showAd(2);
        Wait.until(() -> emitted("'onAdLoadSuccess','topon','Interstitial'") == 2);
        assertEquals(1, emitted("'onAdShow','topon','Interstitial'"));
        assertEquals(1, emitted("'onAdClose','topon','Interstitial'"));
    }

    @Test
    public void everyAdReachesTheGame() {
        Advert.showAd(1);
        Wait.until(() -> emitted("'onAdShow','topon','banner'") == 1);
        Advert.showAd(2);
        Wait.until(() -> emitted("'onAdClose','topon','Interstitial'") == 1);
        assertEquals(1, emitted("'onAdShow','topon','Interstitial'"));
        Advert.showAd(3);
        Wait.until(() -> emitted("'onAdClose','topon','rewardAd'") == 1);
        // Reward events are matched as the whole emitted script line, so the call format is
        // checked too.
        assertEquals(1, emitted("cc.game.emit('onAdShow','topon','rewardAd');"));
        assertEquals(1, emitted("cc.game.emit('onAdCompleted','topon','rewardAd');"));
        Advert.showAd(4);
        // Type 4 has no ad here and reports an error event with an empty third argument and a
        // fixed message.
        Wait.until(() -> emitted("cc.game.emit('onError','topon','fullVideo','','暂无该类型的广告');") == 1);
        Advert.showAd(5);
        Wait.until(() -> emitted("'onAdShow','topon','flowAd'") == 1);

        ATNativeAdView flowAd = (ATNativeAdView) flowAd();
        // The flow ad's view contains a text equal to its placement id.
        assertNotNull(find(flowAd, v -> v instanceof TextView && "YOUR_TOPON_FLOW_PLACEMENT_ID".contentEquals(((TextView) v).getText())));
        flowAd.getChildAt(0).performClick();
        Wait.until(() -> emitted("'onAdClicked','topon','flowAd'") == 1);
        // Closing type 5 removes the native ad view from the activity.
        Advert.closeAd(5);
        assertNull(flowAd());
    }

    @Test
    public void bannerMovesToTheNextActivity() {
        Advert.showAd(1);
        Wait.until(() -> emitted("'onAdShow','topon','banner'") == 1);
        // A second AppActivity becomes the host; showing the banner again moves it into the new
        // window and out of the old one.
        AppActivity next = Robolectric.buildActivity(AppActivity.class).setup().get();
        Advert.showAd(1);
        assertNotNull(find(next.getWindow().getDecorView(), v -> v instanceof ATBannerView));
        assertNull(find(activity.getWindow().getDecorView(), v -> v instanceof ATBannerView));
    }

    private static long emitted(String part) {
        // Counts matching log entries, so the same emit logged twice counts twice.
        return ShadowLog.getLogsForTag("GameJS").stream().filter(l -> l.msg.contains(part)).count();
    }

    private static View find(View view, Predicate<View> match) {
        // Depth-first in pre-order: the first match in child order wins, or null when nothing
        // matches.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View flowAd() {
        return find(activity.getWindow().getDecorView(), v -> v instanceof ATNativeAdView);
    }
}

/*
 * Robolectric tests for ads through MaxAdSDK and YXSDK, the review switch, and event forwarding to
 * the Adjust and Firebase logs. They also cover lifecycle forwarding to the session and login
 * platforms, the LogProxy wrapper, and MaterialTab touch handling. Rec writes each callback as a
 * short string into log, so the order of callbacks can be asserted exactly.
 */
package com.lanrenia.welfaresdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.lanrenia.minigame.listener.BannerAdListener;
import com.lanrenia.minigame.listener.InterstitialAdListener;
import com.lanrenia.minigame.listener.ReviewListener;
import com.lanrenia.minigame.listener.RewardedAdListener;
import com.lanrenia.welfaresdk.api.YXSDK;
import com.lanrenia.welfaresdk.impl.YXSDKImpl;
import com.lanrenia.welfaresdk.widget.tab.MaterialTabHost;
import com.lantero.max.ad.MaxAdSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import example.GameActivity;
import sdk.welfare.core.manager.DataManager;
import sdk.welfare.core.manager.LogProxy;
import sdk.welfare.core.manager.SessionManager;
import widget.tab.MaterialTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsReviewEventsTest extends SdkTestCase {
    /**
     * The "fail " prefix that Rec.onFail adds, followed by the failure message returned for an ad
     * with no ad loaded.
     */
    private static final String NO_AD = "fail 暂无广告，请稍后再试";
    private final List<String> log = new ArrayList<>();

    /**
     * One recorder implements every listener, so all callbacks land in a single ordered list.
     */
    private class Rec implements RewardedAdListener, InterstitialAdListener, BannerAdListener, ReviewListener,
            MaterialTabHost.TabSelectionHandler {
        public void onReward() { log.add("reward"); }
        public void onShow() { log.add("show"); }
        public void onClose() { log.add("close"); }
        public void onClick() { log.add("click"); }
        public void onFail(String msg) { log.add("fail " + msg); }
        public void onComplete() { log.add("complete"); }
        public void onFailed(String msg) { log.add("failed " + msg); }
        public void onTabSelected(MaterialTab tab) { log.add("selected"); }
        public void onTabUnselected(MaterialTab tab) { log.add("unselected"); }
    }

    @Test // ads exist once the first activity started AppLovin; each reloads after closing
    public void ads() {
        // A new instance given only the application can't show anything. The three show calls
        // fail, and hideBannerAd adds nothing, so exactly three entries appear.
        MaxAdSDK fresh = new MaxAdSDK();
        fresh.initApplication(game.getApplication());
        fresh.showRewardedAd(new Rec());
        fresh.showInterstitialAd(new Rec());
        fresh.showBannerAd(new Rec());
        fresh.hideBannerAd();
        assertEquals(Collections.nCopies(3, NO_AD), log);
        // Starting an activity starts the ad network, and afterwards a rewarded ad reports show,
        // reward and close.
        Robolectric.buildActivity(GameActivity.class).setup();
        log.clear();
        fresh.showRewardedAd(new Rec());
        assertEquals(Arrays.asList("show", "reward", "close"), log);
        log.clear();
        // Each round logs seven entries: three for the rewarded ad, then two each for the
        // interstitial and the banner. The second hideBannerAd adds nothing. The second round
        // proves that each ad reloaded after closing.
        for (int i = 0; i < 2; i++) {
            YXSDK.getInstance().showRewardedAd(new Rec());
            YXSDK.getInstance().showInterstitialAd(new Rec());
            YXSDK.getInstance().showBannerAd(new Rec());
            YXSDK.getInstance().hideBannerAd();
            YXSDK.getInstance().hideBannerAd();
        }
        List<String> once = Arrays.asList("show", "reward", "close", "show", "close", "show", "close");
        List<String> twice = new ArrayList<>(once);
        twice.addAll(once);
        assertEquals(twice, log);
    }

    @Test // review follows the config's review switch
    public void review() {
        // The default config has review on, so review completes.
        assertTrue(YXSDK.getInstance().isShowReview());
        YXSDK.getInstance().review(new Rec());
        DataManager.getInstance().getConfig().reviewSwitch = "0";
        assertFalse(YXSDK.getInstance().isShowReview());
        YXSDK.getInstance().review(new Rec());
        // With no config at all, review fails with the same message instead of throwing.
        DataManager.getInstance().config = null;
        YXSDK.getInstance().review(new Rec());
        assertEquals(Arrays.asList("complete", "failed The comment has been closed", "failed The comment has been closed"), log);
        assertTrue(logs("GoogleLoginSDK").endsWith("|review"));
    }

    @Test
    public void events() {
        YXSDK.getInstance().shareEvent();
        YXSDK.getInstance().logEvent("level_start", "tok1");
        // shareEvent sends its own token, and \w+ accepts any such token, while logEvent passes
        // the given token through.
        assertTrue(logs("AdjustSDK"), logs("AdjustSDK").matches(".*\\|shareEvent token=\\w+\\|trackEvent token=tok1"));
        assertTrue(logs("FirebaseAnalyticsSDK").endsWith("|share|level_start"));
    }

    @Test // lifecycle calls reach the account platform and the session; MultiDex installs
    public void lifecycle() throws Exception {
        YXSDK.getInstance().attachBaseContext(game.getApplication());
        SessionManager session = SessionManager.getInstance();
        // The session is reset and the account manager marked uninitialized, so the second
        // activity must initialize it again.
        session.clear();
        YXSDK.accountManager.initialized = false;
        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(YXSDK.accountManager.isInitialized());
        // Building the activity before login leaves the session inactive.
        assertFalse(session.active);
        login();
        second.pause().resume();
        assertTrue(session.active);
        // resumeCount is 1 because the earlier clear reset it and the resume before login did not
        // count.
        assertEquals(1, session.resumeCount);
        // The same request and result codes reach both the MyCard and the Google login SDKs.
        YXSDK.getInstance().onActivityResult(second.get(), 7, -1, null);
        assertTrue(logs("MyCardPaySDK").endsWith("|onActivityResult requestCode=7 resultCode=-1"));
        assertTrue(logs("GoogleLoginSDK").endsWith("|onActivityResult requestCode=7 resultCode=-1"));
        second.pause().stop().destroy();
        // Destroying the activity releases the session.
        assertFalse(session.active);
    }

    @Test // the debug proxy logs each call and still makes it
    public void logProxy() {
        // A proxy around a new YXSDK, so the call is logged by LogProxy and still reaches
        // Firebase.
        YXSDKImpl proxy = LogProxy.getInstance().createProxy(new YXSDK());
        proxy.logEvent("proxied", "tok2");
        assertTrue(logs(YXSDK.TAG).endsWith("|logEvent called with: [proxied, tok2]"));
        assertTrue(logs("FirebaseAnalyticsSDK").endsWith("|proxied"));
        assertTrue(proxy.isShowReview());
    }

    @Test // a touch selects the tab and reports it; without a listener it is not consumed
    public void materialTab() {
        MaterialTab tab = new MaterialTab(game);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // With no tab listener set, the touch is not consumed.
        assertFalse(tab.rootView.dispatchTouchEvent(down));
        tab.tabListener = new Rec();
        assertTrue(tab.rootView.dispatchTouchEvent(down));
        assertTrue(tab.selected);
        // A selected tab draws its title white and bold.
        assertEquals(Color.WHITE, tab.titleView.getCurrentTextColor());
        assertEquals(Typeface.BOLD, tab.titleView.getTypeface().getStyle());
        assertTrue(tab.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
        // A second ACTION_DOWN on the selected tab reports it unselected. ACTION_UP adds nothing,
        // so the log holds exactly two entries.
        tab.rootView.dispatchTouchEvent(down);
        assertEquals(Arrays.asList("selected", "unselected"), log);
    }
}

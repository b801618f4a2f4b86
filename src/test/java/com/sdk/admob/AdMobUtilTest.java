/*
 * Checks the ad helper on Robolectric: each test resets the singleton by reflection, starts a new
 * activity and calls init with unit ids. It then checks the reports gathered in Calls, the banner
 * container's children, and counts of log lines tagged AdMobUtil. Ids of the form
 * ca-app-pub-digits/digits load, and BAD fails each load. Showing an ad runs its whole life inside
 * the call: an interstitial closes at once, a rewarded ad earns and then closes, and an app-open
 * ad shows and then is dismissed.
 */
package com.sdk.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sdk.base.ShowAdCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobUtilTest {
    private static final String INTER = "ca-app-pub-1111/2222";
    private static final String REWARD = "ca-app-pub-1111/3333";
    private static final String BANNER = "ca-app-pub-1111/4444";
    private static final String SPLASH = "ca-app-pub-1111/5555";
    /**
     * Without the "/digits" part, AdRequest.load rejects this id with a LoadAdError.
     */
    private static final String BAD = "ca-app-pub-1111";

    private final Calls calls = new Calls();
    private Activity activity;
    private AdMobUtil util;

    /** Records what the library reports to the game. */
    static class Calls extends ArrayList<String> implements ShowAdCallback, SplashListener {
        /**
         * Each callback appends its own name, so one list assertion checks both which reports
         * arrived and their order.
         */
        public void showFailed() { add("showFailed"); }
        public void rewardSuccess() { add("rewardSuccess"); }
        public void rewardFailed() { add("rewardFailed"); }
        public void onSuccess() { add("onSuccess"); }
        public void jumpToNext() { add("jumpToNext"); }
        public void onError() { add("onError"); }
    }

    @Before
    public void setUp() throws Exception {
        // AdMobUtil is a singleton that keeps its ads and banner container: each test starts a new one.
        Field instance = AdMobUtil.class.getDeclaredField("mAdMobUtil");
        instance.setAccessible(true);
        // A null static field makes the next getInstance build a fresh helper; if the field were
        // renamed, getDeclaredField would throw NoSuchFieldException.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        util = AdMobUtil.getInstance();
    }

    /**
     * Counts messages that contain the text as a substring, so one message is counted once even if
     * the text appears twice in it.
     */
    private int logs(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdMobUtil")) {
            if (item.msg.contains(text)) count++;
        }
        return count;
    }

    private RelativeLayout container() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Exactly one child is required, so a second container added to the content frame fails
        // here.
        assertEquals(1, content.getChildCount());
        return (RelativeLayout) content.getChildAt(0);
    }

    @Test
    public void initRequestsTheInterstitialBannerAndRewardedAds() {
        util.init(activity, INTER, REWARD, BANNER, SPLASH, false);
        util.showInterstitialAd(activity, calls);
        util.showBanner(activity, calls);
        util.showReward(activity, calls);
        // Interstitial and banner success report nothing to the callback, so the only entry comes
        // from the rewarded ad earning its reward.
        assertEquals(Arrays.asList("rewardSuccess"), calls);
        assertEquals(1, container().getChildCount());
    }

    @Test
    public void initWithDebugRegistersThisDeviceAsTestDevice() {
        // A device answers System's read of ANDROID_ID from Secure; Robolectric keeps the two apart.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "f00d");
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "f00d");
        util.init(activity, INTER, REWARD, BANNER, SPLASH, true);
        // A new request passes only if init registered the upper-case MD5 hex of "f00d" as a test
        // device id.
        assertTrue(new AdRequest.Builder().build().isTestDevice(activity));
    }

    @Test
    public void md5IsLowercaseHexWithLeadingZerosAndEmptyForNoInput() {
        // The second digest byte, 0x01, must appear as "01", so this checks that each byte is
        // zero-padded as well as lower-cased.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", util.md5("abc"));
        assertEquals("", util.md5(""));
        // Empty and null input both give "", not the digest of the empty string.
        assertEquals("", util.md5(null));
    }

    @Test
    public void showBannerPutsTheLoadedBannerInTheContainerOnce() {
        util.init(activity, INTER, REWARD, BANNER, SPLASH, false);
        util.showBanner(activity, calls);
        util.showBanner(activity, calls);
        RelativeLayout container = container();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(calls.isEmpty());
        // A later screen gets the banner, and the first screen's container lets it go.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        util.showBanner(activity, calls);
        assertTrue(container().getChildAt(0) instanceof AdView);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showBannerThatFailedToLoadReportsAndLoadsAgain() {
        util.init(activity, INTER, REWARD, BAD, SPLASH, false);
        util.showBanner(activity, calls);
        assertEquals(Arrays.asList("showFailed"), calls);
        // Expects two failures: the load made at init and the reload after showBanner finds no
        // banner.
        assertEquals(2, logs("banner failed load"));
    }

    @Test
    public void hideBannerEmptiesTheContainer() {
        util.init(activity, INTER, REWARD, BANNER, SPLASH, false);
        util.showBanner(activity, calls);
        util.hideBanner(activity);
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void showInterstitialAdShowsItAndLoadsTheNextOnceClosed() {
        util.init(activity, INTER, REWARD, BANNER, SPLASH, false);
        util.showInterstitialAd(activity, calls);
        assertTrue(calls.isEmpty());
        // Expects two loads, the one at init and the reload after show, because
        // InterstitialAd.show calls onAdClosed at once.
        assertEquals(2, logs("interad loaded"));
    }

    @Test
    public void showInterstitialAdWithNoneLoadedReportsAndLoadsAgain() {
        util.init(activity, BAD, REWARD, BANNER, SPLASH, false);
        util.showInterstitialAd(activity, calls);
        // A null callback must not throw. Expect three failure logs, from init and one reload per
        // show, and one report, from the first call only.
        util.showInterstitialAd(activity, null);
        assertEquals(Arrays.asList("showFailed"), calls);
        assertEquals(3, logs("interad onAdFailedToLoad"));
    }

    @Test
    public void showRewardRewardsOnlyAnAdWatchedToItsEnd() {
        util.init(activity, INTER, REWARD, BANNER, SPLASH, false);
        util.showReward(activity, calls);
        // The ad is closed before the reward is earned.
        util.mRewardAdCallback.onRewardedAdClosed();
        assertEquals(Arrays.asList("rewardSuccess", "rewardFailed"), calls);
        // A later caller with its own callback hears of its own reward.
        Calls second = new Calls();
        // This checks that reports go to the newest callback and that a rewarded ad is loaded
        // again after the first close.
        util.showReward(activity, second);
        assertEquals(Arrays.asList("rewardSuccess"), second);
    }

    @Test
    public void showRewardWithNoneLoadedReportsShowFailed() {
        util.init(activity, INTER, BAD, BANNER, SPLASH, false);
        util.showReward(activity, calls);
        assertEquals(Arrays.asList("showFailed"), calls);
    }

    @Test
    public void showSplashReportsSuccessThenJumpsToNext() {
        util.init(activity, INTER, REWARD, BANNER, SPLASH, false);
        util.showSplash(activity, calls);
        // The overload without a listener adds nothing to calls, but it loads a second app-open
        // ad, hence two load logs.
        util.showSplash(activity);
        assertEquals(Arrays.asList("onSuccess", "jumpToNext"), calls);
        assertEquals(2, logs("splash:onAdLoaded"));
    }

    @Test
    public void showSplashWithEmptyOrFailingIdReportsError() {
        // Re-running init in the same test swaps the splash id: first an empty one, then BAD, and
        // each gives exactly one onError.
        util.init(activity, INTER, REWARD, BANNER, "", false);
        util.showSplash(activity, calls);
        util.init(activity, INTER, REWARD, BANNER, BAD, false);
        util.showSplash(activity, calls);
        assertEquals(Arrays.asList("onError", "onError"), calls);
    }

    @Test
    public void showSplashOnAFinishingActivityReportsSuccessWithoutShowing() {
        util.init(activity, INTER, REWARD, BANNER, SPLASH, false);
        // finish() marks the activity as finishing, so only onSuccess is expected, with no
        // jumpToNext because no ad is shown.
        activity.finish();
        util.showSplash(activity, calls);
        assertEquals(Arrays.asList("onSuccess"), calls);
    }
}

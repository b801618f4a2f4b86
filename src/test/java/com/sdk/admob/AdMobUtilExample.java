/*
 * Drives the ad helper singleton through init, banner, interstitial, rewarded, splash and hide
 * calls on a Robolectric activity, and prints each callback report and the banner container's
 * child count, with no assertions. Every unit id has the form ca-app-pub-digits/digits, which
 * AdRequest.load accepts, so each load here succeeds.
 */
package com.sdk.admob;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sdk.base.ShowAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Uses the library as a game's activity would, on the ad SDK stand-in of stubs/, and prints what
 * each job reports. Run it with: mvn -B -ntp test -Dtest=AdMobUtilExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobUtilExample {

    /**
     * Each report is prefixed with the job name, so every printed line shows which call produced
     * it.
     */
    private static ShowAdCallback callback(final String job) {
        return new ShowAdCallback() {
            public void showFailed() { System.out.println(job + ": showFailed"); }
            public void rewardSuccess() { System.out.println(job + ": rewardSuccess"); }
            public void rewardFailed() { System.out.println(job + ": rewardFailed"); }
        };
    }

    private static void printBanner(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The cast expects the content frame's first child to be the banner container; if that
        // child is absent or of another type, this line throws.
        RelativeLayout container = (RelativeLayout) content.getChildAt(0);
        System.out.println("banner container holds " + container.getChildCount() + " view(s)");
    }

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so its content frame exists
        // before any banner is placed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobUtil ads = AdMobUtil.getInstance();
        // The last argument is false, so this device is not registered as a test device, unlike
        // the debug case in the tests.
        ads.init(activity, "ca-app-pub-1234567890/1000000001", "ca-app-pub-1234567890/1000000002",
                "ca-app-pub-1234567890/1000000003", "ca-app-pub-1234567890/1000000004", false);
        System.out.println("init: done");

        ads.showBanner(activity, callback("showBanner"));
        printBanner(activity);
        ads.showInterstitialAd(activity, callback("showInterstitialAd"));
        System.out.println("showInterstitialAd: returned");
        ads.showReward(activity, callback("showReward"));
        ads.showSplash(activity, new SplashListener() {
            public void onSuccess() { System.out.println("showSplash: onSuccess"); }
            public void jumpToNext() { System.out.println("showSplash: jumpToNext"); }
            public void onError() { System.out.println("showSplash: onError"); }
        });
        ads.hideBanner(activity);
        // print rather than println, so the count that printBanner prints follows on the same
        // line.
        System.out.print("hideBanner: ");
        printBanner(activity);
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** Its show stands for a user who watches the ad to its end, earns the reward and closes it. */
public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError error = request.load(adUnitId);
        loaded = error == null;
        if (loaded) callback.onRewardedAdLoaded();
        else callback.onRewardedAdFailedToLoad(error);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(new AdError(4, "The ad is not ready.", "com.google.android.gms.ads", null));
            return;
        }
        loaded = false;
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}

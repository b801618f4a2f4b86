// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onRewardedAdLoaded() {
    }
}

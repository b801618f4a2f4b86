// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    public void onRewardedAdFailedToShow(AdError adError) {
    }
}

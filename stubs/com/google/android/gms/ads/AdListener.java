// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    /** Reports a load's outcome, where a null error means loaded; returns whether it loaded. */
    boolean onLoadResult(LoadAdError error) {
        if (error == null) onAdLoaded();
        else onAdFailedToLoad(error);
        return error == null;
    }
}

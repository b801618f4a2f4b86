// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view; it takes the ad size, in dp, as its minimum size. */
public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.width * density));
        setMinimumHeight(Math.round(adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads at once; isLoading is true only while the request is under way. */
    public void loadAd(AdRequest request) {
        loading = true;
        LoadAdError error = request.load(adUnitId);
        loading = false;
        adListener.onLoadResult(error);
    }

    public boolean isLoading() {
        return loading;
    }

    /** Drops the listener, so a destroyed banner reports nothing more. */
    public void destroy() {
        adListener = null;
    }
}

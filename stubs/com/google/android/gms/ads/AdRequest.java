// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README.md).
package com.google.android.gms.ads;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdRequest {
    private AdRequest() {
    }

    /** True when the kept test device ids hold the upper-case MD5 of this device's ANDROID_ID. */
    public boolean isTestDevice(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) return false;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            return MobileAds.requestConfiguration.testDeviceIds.contains(String.format("%032X", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    /** Loads an ad for the unit id: null when it has the form ca-app-pub-digits/digits, else the error. */
    public LoadAdError load(String adUnitId) {
        if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) return null;
        return new LoadAdError(1, "Invalid ad unit id: " + adUnitId, "com.google.android.gms.ads", null);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

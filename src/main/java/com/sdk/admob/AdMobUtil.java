/*
 * Wraps the Google Mobile Ads SDK behind the BaseUtil ad calls. init stores the ad unit ids, can
 * register this device as a test device, starts the SDK and logs a Firebase login event. When the
 * SDK reports that it is ready, interstitial, banner and rewarded ads load in that order. Each
 * show method either displays the loaded ad or reports showFailed to the caller's ShowAdCallback
 * and starts a new load. Show and hide work runs on the activity's UI thread, and the fields keep
 * the current ad objects and load state between calls, while splash ads are loaded on demand for
 * each call.
 */
package com.sdk.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.tdutil.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.base.BaseUtil;
import com.sdk.base.ShowAdCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * The shared instance comes from getInstance. init must run before any load or show, because the
 * load methods build ads from the stored context and ad unit ids.
 */
public class AdMobUtil extends BaseUtil {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static AdMobUtil mAdMobUtil;
    private Context context;
    private final String TAG = "AdMobUtil";
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardAd;
    private AdView mBannerView;
    private RelativeLayout mRootAdView;
    private String bannerAdId = "";
    private String rewardAdId = "";
    private String interstitialAdId = "";
    private String splashAdId = "";
    /**
     * True only between a banner's onAdLoaded and the next initBanner or load failure; showBanner
     * attaches the banner only while it is true.
     */
    private boolean bannerLoadEnd = false;
    /**
     * Set when the user earns the reward during a show, then read and cleared when that rewarded
     * ad closes, so each close reports at most one success.
     */
    private boolean canReward = false;

    private AdMobUtil() {
    }

    public static AdMobUtil getInstance() {
        if (mAdMobUtil == null) mAdMobUtil = new AdMobUtil();

        return mAdMobUtil;
    }

    @Override
    public void init(Context context, String interstitialAdId, String rewardAdId, String bannerAdId,String splashAdId, boolean isDebug) {
        this.context = context;
        if (isDebug) {
            // In debug mode the device id is hashed to uppercase MD5 hex and registered as the
            // only test device, so requests from this device get test ads; isTestDevice then logs
            // whether the SDK treats it as one.
            String android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceId = md5(android_id).toUpperCase();
            log(TAG, "deviceId:" + deviceId);
            List<String> devices = Arrays.asList(deviceId);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(devices).build();
            MobileAds.setRequestConfiguration(configuration);
            AdRequest adRequest = new AdRequest.Builder().build();
            boolean isTestDevice = adRequest.isTestDevice(context);
            Log.e(TAG, "isDebug:" + isTestDevice);
        }
        this.splashAdId = splashAdId;
        this.interstitialAdId = interstitialAdId;
        this.rewardAdId = rewardAdId;
        this.bannerAdId = bannerAdId;
        // Loading starts only from the completion callback, so no ad request goes out before the
        // SDK has initialized.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                log(TAG, "  onInitializationComplete");
                initAdRequest();
            }

        });
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("login", new Bundle());
    }

    /**
     * Returns the lowercase hex MD5 digest of the string's default-charset bytes, or an empty
     * string for null or empty input or when MD5 is unavailable.
     */
    String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps a negative byte into 0 to 255, and a one-digit result
                // gets a leading zero, so each byte gives two characters: byte -1 gives ff, byte
                // 10 gives 0a, 32 characters in all.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Called once the SDK finishes initializing; after that, each loader is run again on its own
     * when its ad is used or cannot be shown.
     */
    @Override
    protected void initAdRequest() {
        initInter();
        initBanner();
        initReward();
    }

    /**
     * 初始化插屏广告
     */
    @Override
    protected void initInter() {

        // The interstitial object and its listener are created only on the first call; later calls
        // reuse it and just request a new ad.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(this.context);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    initInter();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    log(TAG, "" + adError.getCause());
                    log(TAG, adError.getDomain());
                    log(TAG, "interad onAdFailedToLoad" + adError.getMessage() + adError.getCode());
                }

                @Override
                public void onAdLoaded() {
                    log(TAG, "interad loaded");
                }
            });
            mInterstitialAd.setAdUnitId(this.interstitialAdId);
        }
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void initBanner() {
        // The old banner is detached and destroyed before being replaced, and it will not show
        // again.
        if (mRootAdView != null) {
            mRootAdView.removeAllViews();
        }
        if (mBannerView != null) mBannerView.destroy();
        // A new AdView is built on every call, tied to the stored context and using the standard
        // banner size.
        mBannerView = new AdView(this.context);
        mBannerView.setAdSize(AdSize.BANNER);
        mBannerView.setAdUnitId(this.bannerAdId);
        // Cleared before the load, so showBanner will not attach the banner until onAdLoaded fires
        // for this new view.
        bannerLoadEnd = false;
        mBannerView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                bannerLoadEnd = true;
                log(TAG, "banner loaded");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerLoadEnd = false;
                log(TAG, "banner failed load:" + adError.getMessage() + "code:" + adError.getCode());
            }
        });
        mBannerView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Built on the first showReward and kept afterwards, so every rewarded ad shown after that
     * shares its reward and close handling.
     */
    RewardedAdCallback mRewardAdCallback;
    // The game's callback for the latest showReward, which the kept mRewardAdCallback reports to.
    private ShowAdCallback mRewardShowAdCallback;
    private RewardedAdLoadCallback mRewardedAdLoadCallback;

    /**
     * 初始化激励广告
     */
    @Override
    protected void initReward() {
        // Each call replaces mRewardAd with a new RewardedAd and starts its load. The load
        // callback only logs, so showReward checks readiness through isLoaded.
        mRewardAd = new RewardedAd(this.context,
                this.rewardAdId);
        mRewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                log(TAG, "onRewardAdFailedToLoad:" + loadAdError.getMessage() + " code:" + loadAdError.getCode());
            }

            @Override
            public void onRewardedAdLoaded() {
                log(TAG, "onRewardedAdLoaded:");
            }
        };
        mRewardAd.loadAd(new AdRequest.Builder().build(), mRewardedAdLoadCallback);
    }

    /**
     * 展示横幅广告
     * @param activity activity
     * @param showAdCallback 广告回调 展示失败
     */
    @Override
    public void showBanner(final Activity activity, final ShowAdCallback showAdCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A banner is attached only once loaded; otherwise a new load starts unless one is
                // under way, and the caller is told the show failed.
                if (mBannerView != null && bannerLoadEnd) {
                    if (mRootAdView == null || mRootAdView.getContext() != activity) {
                        // The container is inflated once into each activity's content frame and
                        // reused on later calls there; the previous activity's container lets the
                        // banner go.
                        if (mRootAdView != null) mRootAdView.removeAllViews();
                        FrameLayout flContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        //添加布局
                        mRootAdView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.ad_view, flContent, false);
                        flContent.addView(mRootAdView);
                    }
                    // The container is cleared first because the banner may still be its child
                    // from an earlier show, and Android refuses to add a view that already has a
                    // parent.
                    mRootAdView.removeAllViews();
                    mRootAdView.addView(mBannerView);
                } else {
                    // A banner still loading is left to finish rather than restarted.
                    if (mBannerView == null || !mBannerView.isLoading()) initBanner();
                    showAdCallback.showFailed();
                }
            }
        });

    }

    /**
     * 隐藏横幅广告
     * @param activity activity
     */
    @Override
    public void hideBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRootAdView != null) {
                    // Only the child views are removed. The container, the banner and its loaded
                    // state stay, so the next showBanner re-attaches the same banner without a new
                    // load.
                    mRootAdView.removeAllViews();
                }
            }
        });
    }

    /**
     * 展示插屏广告
     * @param activity activity
     * @param showAdCallback 广告回调 展示失败
     */
    @Override
    public void showInterstitialAd(final Activity activity, final ShowAdCallback showAdCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no loaded ad is ready, the caller, if any, is told showFailed and another
                // load is requested, so a later call can succeed.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if (showAdCallback != null)
                        showAdCallback.showFailed();
                    initInter();
                }
            }
        });
    }

    /**
     * 展示激励广告
     * @param activity activity
     * @param callback 广告回调 展示失败/看完广告
     */
    @Override
    public void showReward(final Activity activity, final ShowAdCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored before the show so the shared callback reports this show's outcome to
                // this caller.
                mRewardShowAdCallback = callback;
                if (mRewardAdCallback == null) {
                    mRewardAdCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdClosed() {
                            log(TAG, "onRewardAdClosed");
                            // The reload starts before the game is notified. canReward is cleared
                            // before reporting, so the next show starts without a leftover reward.
                            initReward();
                            if (canReward) {
                                canReward = false;
                                mRewardShowAdCallback.rewardSuccess();
                            } else {
                                mRewardShowAdCallback.rewardFailed();
                            }
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            canReward = true;
                            log(TAG, "onUserEarnedReward");
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            log(TAG, "onRewardedAdFailedToShow:" + adError.getMessage() + "code:" + adError.getCode());
                            mRewardShowAdCallback.showFailed();
                            initReward();
                        }
                    };
                }
                if (mRewardAd != null && mRewardAd.isLoaded()) {
                    mRewardAd.show(activity, mRewardAdCallback);
                } else {
                    // A missing or still-loading ad fails this call at once; the fresh load makes
                    // a later showReward possible.
                    callback.showFailed();
                    initReward();
                }
            }
        });
    }

    /**
     * Delegates with no listener, so the splash ad loads and shows without reporting back.
     */
    @Override
    public void showSplash(Activity splashActivity) {
        showSplash(splashActivity, null);
    }

    /**
     * 展示开屏广告
     */
    public void showSplash(Activity splashActivity, SplashListener listener){
        // Without a splash ad unit id no load is tried, and the listener, if given, gets onError
        // at once.
        if (TextUtils.isEmpty(splashAdId)){
            Log.e(TAG, "splash:isEmpty:");
            if (listener != null)listener.onError();
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback(){
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                Log.e(TAG, "splash:onAdLoaded:");
                // onSuccess fires as soon as the ad loads, before it shows. The later outcome
                // comes through onError if showing fails, or jumpToNext when the ad is dismissed.
                if (listener != null)listener.onSuccess();
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                if (listener != null)listener.onError();
                            }
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (listener != null)listener.jumpToNext();
                            }
                        };
                // If the splash activity is null or finishing by load time, the ad is dropped and
                // the listener hears nothing after onSuccess.
                if (splashActivity != null && !splashActivity.isFinishing()) {
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(splashActivity);
                }
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "splash:loadError:"+loadAdError.getMessage());
                if (listener != null)listener.onError();

            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // A fresh portrait app-open ad is requested on every call; none is kept between calls.
        AppOpenAd.load(splashActivity, splashAdId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
    }
}

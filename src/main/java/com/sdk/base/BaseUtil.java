/*
 * Abstract contract for an ad provider: subclasses receive the ad unit IDs and a debug flag
 * through init, build each ad type in protected init hooks, and show interstitial, rewarded,
 * splash or banner ads for an Activity. Results come back through ShowAdCallback. A shared log
 * helper writes to logcat.
 */
package com.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 用于抽象广告相关的接口
 */
public abstract class BaseUtil {

    /**
     * 广告请求初始化
     */
    protected abstract void initAdRequest();

    /**
     * 激励视频广告初始化
     */
    protected abstract void initReward();

    /**
     * 插屏广告初始化
     */
    protected abstract void initInter();

    /**
     * 展示插屏广告
     */
    public abstract void showInterstitialAd(Activity activity, ShowAdCallback adCallback);

    /**
     * 封装打印
     */
    protected void log(String tag, String log) {
        // Uses verbose priority, the lowest Android log level.
        Log.v(tag, log);
    }


    /**
     * Each subclass decides how the ad IDs and the debug flag are used.
     */
    public abstract void init(Context context, String interstitialAdId, String rewardAdId, String bannerAdId, String splashAdId, boolean isDebug);

    /**
     * The callback offers reward success, reward failure and show failure; which one fires is left
     * to each subclass.
     */
    public abstract void showReward(Activity activity, ShowAdCallback callback);

    /**
     * 展示开屏广告
     */
    public abstract void showSplash(Activity activity);

    /**
     * 初始化banner广告
     */
    protected abstract void initBanner();

    /**
     * 隐藏banner广告
     */
    public abstract void hideBanner(Activity activity);

    /**
     * Unlike hideBanner, this takes a callback, so a subclass can report a failed display.
     */
    public abstract void showBanner(Activity activity, ShowAdCallback callback);
}

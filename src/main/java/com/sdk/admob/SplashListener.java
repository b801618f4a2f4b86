package com.sdk.admob;

/**
 * 开屏广告回调
 */
public interface SplashListener{
    //开屏广告加载成功
    void onSuccess();
    //开屏广告展示完毕，设计逻辑 跳转
    void jumpToNext();
    //开屏广告加载或展示失败
    void onError();
}

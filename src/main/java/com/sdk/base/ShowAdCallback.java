package com.sdk.base;

/**
 * 展示广告操作的通知
 */
public interface ShowAdCallback {

    // 广告播放失败
    void showFailed();

    // 奖励广告播放成功
    void rewardSuccess();

    // 奖励广告播放失败
    void rewardFailed();
}

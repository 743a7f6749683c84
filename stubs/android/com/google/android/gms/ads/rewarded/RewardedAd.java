// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded). A plain stand-in:
// it loads at once and, when shown with a callback, plays a finished video at once
// (opened, reward earned, closed). A null activity or callback is allowed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        if (callback != null) {
            callback.onRewardedAdLoaded();
        }
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}

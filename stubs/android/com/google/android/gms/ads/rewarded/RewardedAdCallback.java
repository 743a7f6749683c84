// Stand-in for Google Mobile Ads' RewardedAdCallback (com.google.android.gms.ads.rewarded). A plain stand-in.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }
}

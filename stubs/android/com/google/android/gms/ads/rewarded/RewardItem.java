// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded). A plain stand-in:
// the callers only receive it, so it carries nothing (the stand-in's reward is always 1 "life").
package com.google.android.gms.ads.rewarded;

public class RewardItem {

    RewardItem() {
    }
}

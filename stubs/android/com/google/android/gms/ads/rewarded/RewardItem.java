// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded). A plain stand-in:
// the callers only receive it, so it carries nothing.
package com.google.android.gms.ads.rewarded;

public class RewardItem {

    RewardItem() {
    }
}

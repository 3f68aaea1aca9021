// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): told when an
// AdLoader's load fails, which here is every load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

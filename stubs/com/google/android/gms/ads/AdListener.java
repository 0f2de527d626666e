/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): it serves no ad.
 * No ad loads, so the stand-ins never call these; callers override them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}

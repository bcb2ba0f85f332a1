/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd
 * (an ad service, not rebuilt here): it never loads an ad,
 * so the screens run as they do when no ad fills. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** No ad is ever fetched, so no callback follows. */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false in this stub; the SDK gives true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

/*
 * Stand-in for the Audience Network SDK's InterstitialAd
 * (an ad service, not rebuilt here): it never loads an ad,
 * so the screens run as they do when no ad fills. Only the members the app calls are here.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    /** No ad is ever fetched, so no callback follows. */
    public void loadAd() {
    }

    /**
     * Always false in this stub; the SDK returns true when it shows a loaded ad.
     */
    public boolean show() {
        return false;
    }
}

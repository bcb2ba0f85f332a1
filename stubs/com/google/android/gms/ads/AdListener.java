/*
 * Stand-in for the Google Mobile Ads SDK's AdListener
 * (an ad service, not rebuilt here): it never loads an ad,
 * so the screens run as they do when no ad fills. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}

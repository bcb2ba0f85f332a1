/*
 * Stand-in for the Audience Network SDK's InterstitialAdListener
 * (an ad service, not rebuilt here): it never loads an ad,
 * so the screens run as they do when no ad fills. Only the members the app calls are here.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

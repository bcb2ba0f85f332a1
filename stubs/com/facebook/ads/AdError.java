/*
 * Stand-in for the Audience Network SDK's AdError
 * (an ad service, not rebuilt here): it never loads an ad,
 * so the screens run as they do when no ad fills. Only the members the app calls are here.
 */
package com.facebook.ads;

public class AdError {
}

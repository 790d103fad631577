package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's load error: every load fails (see InterstitialAd).
 */
public class LoadAdError {
}

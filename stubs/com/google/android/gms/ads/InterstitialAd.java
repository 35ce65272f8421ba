// Stand-in for Google Mobile Ads' interstitial; the plug-in only declares a field of it.
package com.google.android.gms.ads;

public class InterstitialAd {}

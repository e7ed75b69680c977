// Stand-in for Google Mobile Ads (not served here): the listener an InterstitialAd tells.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}

/*
 * show() only counts; no ad is loaded or displayed.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the interstitial ad (the ad service is not reached): showing it only counts.
 */
public class InterstitialAd {
    private int shows;

    public InterstitialAd(Context context) {
    }

    public void show() {
        shows++;
    }

    public int getShows() {
        return shows;
    }
}

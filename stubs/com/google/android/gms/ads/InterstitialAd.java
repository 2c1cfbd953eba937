// Stand-in for the Google Mobile Ads interstitial: no ad ever loads, so none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // no ad service: the ad never becomes loaded
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

// Stand-in for the ad service's interstitial: it shows no ad and reaches no network; it logs each
// request and each show under the tag "Ads" with its ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "InterstitialAd " + adUnitId + " loadAd");
    }

    public void show() {
        Log.i("Ads", "InterstitialAd " + adUnitId + " show");
    }
}

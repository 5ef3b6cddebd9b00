// Stand-in for the interstitial ad of Google's ad service, which no registry here serves. It
// serves no ad: a load never completes, so the listener is never told of one and show() does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Unlike the real loadAd, which fetches and calls onAdLoaded, empty.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}

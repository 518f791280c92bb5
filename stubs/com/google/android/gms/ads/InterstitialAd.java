// Stand-in for the ad SDK's interstitial (ad services are not rebuilt): it never loads an ad,
// so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false in this stub; in the SDK this answers true once a requested ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

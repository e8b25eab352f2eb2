// Stand-in for Google Mobile Ads' InterstitialAd: an ad service whose library can't be had here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * There is no ad network here: every load fails with "no fill", so no ad is ever made.
 */
public final class InterstitialAd {

    // The real SDK's code for a request that got no ad.
    private static final int ERROR_CODE_NO_FILL = 3;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad network here"));
    }

    public void show(Activity activity) {
    }
}

// Stand-in for the StartApp SDK's StartAppAd: an ad service, not served here.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * There is no ad network here: every load fails, and nothing is ever shown.
 */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
    }

    public void onBackPressed() {
    }
}

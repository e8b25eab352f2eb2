// Stand-in for the StartApp SDK's StartAppSDK: an ad service, not served here.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    /**
     * There is no ad network to register with, so this does nothing.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}

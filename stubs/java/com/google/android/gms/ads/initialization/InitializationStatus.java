// Stand-in for Google Mobile Ads' InitializationStatus: an ad service whose library can't be had here.
package com.google.android.gms.ads.initialization;

/**
 * What MobileAds.initialize reports; the stand-in has no adapters to report on.
 */
public final class InitializationStatus {
}

// Stand-in for the StartApp SDK's Ad: an ad service, not served here.
package com.startapp.sdk.adsbase;

/**
 * An ad, as handed to an AdEventListener.
 */
public class Ad {
}

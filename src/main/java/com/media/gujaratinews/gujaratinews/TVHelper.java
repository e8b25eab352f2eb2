package com.media.gujaratinews.gujaratinews;

/**
 * Holds the "version" block of the channel lists, shared by every screen that loads one.
 */
public class TVHelper {

    private static TVHelper sharedInstance;

    private boolean appUpdate;
    private boolean forceUpdate;
    private String version;
    private String packagename;
    private boolean stopStartAppAd;

    private TVHelper() {
    }

    // Synchronized because the lists are parsed on background threads.
    public static synchronized TVHelper getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TVHelper();
        }
        return sharedInstance;
    }

    public void setAppUpdate(boolean appUpdate) {
        this.appUpdate = appUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setStopStartAppAd(boolean stopStartAppAd) {
        this.stopStartAppAd = stopStartAppAd;
    }
}

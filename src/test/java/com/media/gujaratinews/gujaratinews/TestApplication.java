package com.media.gujaratinews.gujaratinews;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application for tests. FirebaseApp keeps its instances in statics that outlive a
 * Robolectric test, so each test's Application starts Firebase afresh.
 */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        super.onCreate();
    }
}

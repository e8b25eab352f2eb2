/*
 * Initialises Firebase once when the process starts, before any activity is created.
 */
package com.media.gujaratinews.gujaratinews;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);

    }
}

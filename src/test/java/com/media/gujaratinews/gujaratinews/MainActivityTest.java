/*
 * Checks MainActivity's start-up in two network states: with Remote Config values and a connection
 * it builds three named tabs and a drawer whose header holds the FM radio entry; with no active
 * network it shows a toast and adds no tabs.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTheThreeTabsAndTheDrawer() throws Exception {
        // Writes the sample values so that the tabs' fragments have config to read.
        TestSupport.remoteConfig(TestSupport.sampleConfig().toString());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Live TV", tabs.getTabAt(0).getText().toString());
        assertEquals("Live News", tabs.getTabAt(1).getText().toString());
        assertEquals("News Paper", tabs.getTabAt(2).getText().toString());
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        // getHeaderView(0) is the drawer's first header view.
        assertNotNull(drawer.getHeaderView(0).findViewById(R.id.fm_radio_relative));
    }

    @Test
    public void offlineShowsTheToastAndNoTabs() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the app's connectivity check report offline.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the TabLayout is left with no tabs.
        assertEquals(0, ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
    }
}

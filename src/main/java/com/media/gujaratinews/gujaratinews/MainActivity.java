/*
 * Hosts the app's home screen: a three-page tab pager, a navigation drawer of shortcuts to other
 * screens, and a card in the layout that offers an update. onCreate reads the installed version
 * name and starts an install-referrer lookup on first launch or after an upgrade. Only when a
 * network is connected does it build the toolbar, pager and drawer, subscribe to a messaging topic
 * and fetch Remote Config. The referrer callback and several click handlers share state through
 * the "Referrer" preferences file, using the keys Referrer, referrerClient, UpdateApp and
 * currentVersion. Remote Config writes the online version into Constant, and onResume compares it
 * with the current version to show or hide the update card.
 */
package com.media.gujaratinews.gujaratinews;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.media.gujaratinews.gujaratinews.HindiNews.HindiNewsLive;
import com.media.gujaratinews.gujaratinews.RecentVideos.Video;
import com.media.gujaratinews.gujaratinews.englishNewsPaper.EnglishNewsPaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener passed to InstallReferrerClient.startConnection, so the referrer results
 * arrive in onInstallReferrerSetupFinished. It meets NotificationListener through
 * stopNotification.
 */
public class MainActivity extends AppCompatActivity implements NotificationListener, InstallReferrerStateListener {

    /**
     * Request code sent with the storage permission request. onRequestPermissionsResult matches
     * results against it, so both places must use this same value.
     */
    public static final int RequestPermissionCode = 7;
    /**
     * Remote Config parameter name read in displayVersionMessage as the version published online.
     */
    private static final String VERSION = "Version";
    /**
     * Remote Config parameter name whose value displayVersionMessage copies into
     * Constant.developer_key.
     */
    private static final String Key = "developer_key";
    /**
     * Row that shows the sleep timer. It is public static so other classes can reach it without an
     * instance of this activity, and onResume shows it only while Constant.runningTimer is
     * non-empty.
     */
    public static LinearLayout linearLayout;
    /**
     * Public static text view for the timer time; this class only looks it up and never writes its
     * text.
     */
    public static TextView live_timer_time;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Assigned only in the connected branch of onCreate. displayVersionMessage hides it, and that
     * method is reached only from that same branch.
     */
    ProgressBar progressBar;
    LinearLayout FaceBookBannerAdContainer = null;
    /**
     * Version name of the installed package. onCreate sets it and firebase() sets it again; the
     * feedback mail and the version log use it.
     */
    private String currentVersion;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Update card. updateView shows it when the online version is newer, and the Later button
     * hides it until the next resume recomputes it.
     */
    private CardView hideUpdateView;
    private RelativeLayout adInVisible;
    private boolean isReferrer = false;
    /**
     * Built only when onCreate decides a referrer lookup is needed. The referrer callback ends its
     * connection after storing a result.
     */
    private InstallReferrerClient referrerClient;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // The version name is published to Constant.Current_Version so that onResume and the
            // referrer callbacks can compare or store it. If the lookup fails, both currentVersion
            // and Constant.Current_Version keep their old values.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionName;
            Constant.Current_Version = currentVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
        // A lookup runs when referrerClient was never stored as true, which is the case on first
        // launch. Every result stored by onInstallReferrerSetupFinished sets that flag.
        if (!sharedPreferences.getBoolean("referrerClient", false)) {
            referrerClient = InstallReferrerClient.newBuilder(MainActivity.this).build();
            referrerClient.startConnection(MainActivity.this);
        } else {
            if (!TextUtils.isEmpty(Constant.Current_Version)) {
                String temp = sharedPreferences.getString("currentVersion", "");
                // The lookup is repeated after an upgrade. For example, if the stored version is
                // "1.4" and the installed one is "1.5", then 1.4 < 1.5 and a new connection
                // starts. If the two are equal, no lookup runs.
                if (Float.parseFloat(temp) < Float.parseFloat(Constant.Current_Version)) {
                    referrerClient = InstallReferrerClient.newBuilder(MainActivity.this).build();
                    referrerClient.startConnection(MainActivity.this);
                }
            }
        }
        FaceBookBannerAdContainer = findViewById(R.id.Main_banner_container);
        hideUpdateView = findViewById(R.id.card_view1);
        TextView laterButton = findViewById(R.id.later);
        TextView updateButton = findViewById(R.id.update_now);
        linearLayout = findViewById(R.id.time_liner);
        live_timer_time = findViewById(R.id.timer_time);
        ImageView radio_button = findViewById(R.id.radio);
        // Tapping the timer row always opens the timer screen, with no update check.
        linearLayout.setOnClickListener(view -> {
            Intent timer = new Intent(MainActivity.this, SleepingTimer.class);
            startActivity(timer);
        });
        // Marks UpdateApp in the preferences and opens this app's store page.
        updateButton.setOnClickListener(view -> updateNowPlayStore());

        laterButton.setOnClickListener(view -> hideUpdateView.setVisibility(View.GONE));
        radio_button.setOnClickListener(view -> {
            // While Live.AppUpdate is set, this shortcut and most others show the dialog that
            // points to the new app instead of navigating.
            if (Live.AppUpdate) {
                setUpdateApp();
            } else {
                Intent fm = new Intent(this, FmActivity.class);
                fm.putExtra("title", "FM Radio");
                startActivity(fm);
            }
        });
        findViewById(R.id.news_paper).setOnClickListener(view -> {
            if (Live.AppUpdate) {
                setUpdateApp();
            } else {
                Intent hindiIntent = new Intent(MainActivity.this, HindiNewsLive.class);
                startActivity(hindiIntent);
            }

        });

        adInVisible = findViewById(R.id.ad_load);
        MainActivity.this.overridePendingTransition(R.anim.right,
                R.anim.right_leave);
        System.gc();
        // Replaces this thread's StrictMode policy with one that permits every operation. Work
        // that StrictMode would otherwise flag on the main thread then runs without penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = connec != null ? connec.getActiveNetworkInfo() : null;

        // Without a connected network the rest of the screen setup is skipped: no toolbar, pager,
        // drawer, topic subscription or Remote Config fetch, only a toast. In that case
        // progressBar also stays null.
        if (wifi != null && wifi.isConnected()) {

            progressBar = findViewById(R.id.progress);
            // Tints the spinner's indeterminate drawable with the progress colour; SRC_IN keeps
            // the drawable's shape and replaces its colour.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            viewPager = findViewById(R.id.pager);
            tabLayout = findViewById(R.id.tab_layout);
            // The tab layout is linked before the adapter is set. The tabs are then filled in from
            // the adapter's page titles once setupViewPager installs it.
            tabLayout.setupWithViewPager(viewPager);
            setupViewPager(viewPager);
            // Asks the pager to keep as few neighbouring pages alive as it allows.
            viewPager.setOffscreenPageLimit(0);
            subscribeTopic();
            // Starts the Remote Config fetch. Its callback hides the progress bar and stores the
            // online version.
            firebase();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab moves the pager to the page with the same index, so tab
                    // order must match the order of the setupViewPager calls.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            final NavigationView navigationView = findViewById(R.id.navigation_view);
            final DrawerLayout drawerLayout;
            // All drawer entries are views inside header 0 rather than menu items, so each gets
            // its own click listener below.
            View header = navigationView.getHeaderView(0);
            RelativeLayout contact_us_relative = header.findViewById(R.id.contact_us);
            // The contact row appears only when Constant.CONTACT_PUBLISHER is true. The listener
            // below is still attached either way.
            if (Constant.CONTACT_PUBLISHER) {
                contact_us_relative.setVisibility(View.VISIBLE);
            } else {
                contact_us_relative.setVisibility(View.GONE);
            }
            final SwitchCompat switchCompat = header.findViewById(R.id.swit);
            View rating_relative = header.findViewById(R.id.rating_relative);
            rating_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    // Going to the store to rate sets UpdateApp. A later referrer lookup then
                    // stores Referrer as false even for an organic install.
                    SharedPreferences share = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putBoolean("UpdateApp", true);
                    editor.apply();
                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.media.gujaratinews.gujaratinews"));
                    startActivity(ratingIntent);
                }
            });
            RelativeLayout contact_us = header.findViewById(R.id.contact_us);
            contact_us.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent contact = new Intent(MainActivity.this, PublisherContact.class);
                    startActivity(contact);
                }
            });
            View local_relative = header.findViewById(R.id.local_relative);
            local_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent local = new Intent(MainActivity.this, Video.class);
                    startActivity(local);
                }
            });
            View hindi_relative = header.findViewById(R.id.hindi_relative);
            hindi_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent hindiIntent = new Intent(MainActivity.this, HindiNewsLive.class);
                    startActivity(hindiIntent);
                }
            });
            View policy_relative = header.findViewById(R.id.policy_relative);
            policy_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent privacyIntent = new Intent(MainActivity.this, WebViewActivity.class);
                    startActivity(privacyIntent);
                }
            });

            // Loads the stored push choice, defaulting to on when the key is absent, so the switch
            // shows the saved state.
            Constant.notification_pref = getSharedPreferences("push", MODE_PRIVATE);
            if (Constant.notification_pref != null) {
                boolean pushOn = Constant.notification_pref.getBoolean("push", true);
                switchCompat.setChecked(pushOn);
            }
            // Both branches rewrite the "push" key with the switch's new state and overwrite the
            // shared preferences and editor held on Constant. Nothing is subscribed or
            // unsubscribed here.
            switchCompat.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (checked) {
                    Constant.notification_pref = getSharedPreferences("push", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    Constant.set_notification_permission.putBoolean("push", true);
                    Constant.set_notification_permission.apply();
                } else {
                    Constant.notification_pref = getSharedPreferences("push", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    Constant.set_notification_permission.putBoolean("push", false);
                    Constant.set_notification_permission.apply();
                }
            });
            View home_relative = header.findViewById(R.id.home_relative);
            home_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    // Starts another MainActivity on top of this one rather than reusing this
                    // instance.
                    Intent homeIntent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(homeIntent);
                }
            });
            View holy_relative = header.findViewById(R.id.holy_relative);
            holy_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    // This row sends feedback by mail rather than opening a screen.
                    feedback();
                }
            });
            View english_news_relative = header.findViewById(R.id.english_news_relative);
            english_news_relative.setOnClickListener(v -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent enews = new Intent(MainActivity.this, EnglishNewsPaper.class);
                    startActivity(enews);
                }
            });
            View audio_relative = header.findViewById(R.id.audio_relative);
            // The share row is the only drawer entry that ignores Live.AppUpdate.
            audio_relative.setOnClickListener(view -> {
                String link = "https://play.google.com/store/apps/details?id=com.media.gujaratinews.gujaratinews";
                StringBuilder builder = new StringBuilder();
                builder.append("<b>Download Gujarati News Live TV:</b><br><br>");
                builder.append(link);
                builder.append("<br><br>");
                // Html.fromHtml turns the bold and break tags into a styled Spanned. Concatenating
                // it with "" turns it into plain text, with the breaks as newlines and the bold
                // dropped, which suits the text/plain type.
                Spanned shareMessage = Html.fromHtml(builder.toString());
                String msg = shareMessage + "";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Gujarati News Live TV");
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(sendIntent, "Share app link"));
            });
            View fm_radio_relative = header.findViewById(R.id.fm_radio_relative);
            fm_radio_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent fm = new Intent(MainActivity.this, FmActivity.class);
                    fm.putExtra("title", "FM Radio");
                    startActivity(fm);
                }
            });
            View sleeper_timer_relative = header.findViewById(R.id.sleeper_relative);
            sleeper_timer_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent timer = new Intent(MainActivity.this, SleepingTimer.class);
                    startActivity(timer);
                }
            });

            View fm_fav_relative = header.findViewById(R.id.favorite_fm_relative);
            fm_fav_relative.setOnClickListener(view -> {
                if (Live.AppUpdate) {
                    setUpdateApp();
                } else {
                    Intent bookmark = new Intent(MainActivity.this, FMBookMark.class);
                    bookmark.putExtra("title", "FM Radio Favorite");
                    startActivity(bookmark);
                }
            });
            // Returning false means no menu item is shown as selected; the header views above
            // handle every tap.
            navigationView.setNavigationItemSelectedListener(menuItem -> false);
            drawerLayout = findViewById(R.id.drawer);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    // Code here will execute once drawer is opened
                    super.onDrawerOpened(drawerView);
                }
            };

            // The toggle listens to drawer slides to animate the toolbar icon. syncState matches
            // the icon to the drawer's current open or closed state.
            drawerLayout.setDrawerListener(toggle);
            toggle.syncState();
        } else {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a feedback mail whose body starts with blank lines and ends with the app name, OS
     * release, app version and device model in parentheses. The user's text goes above those
     * details.
     */
    private void feedback() {
        String subject = "Gujarati News Live TV 24X7 Feedback";
        String body = " APP NAME: " + " " + subject
                + " \n OS VERSION: " + Build.VERSION.RELEASE
                + ",\n APP VERSION: " + currentVersion
                + ",\n DEVICE: " + Build.MODEL;

        StringBuilder finalbody = new StringBuilder();
        finalbody.append("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
        finalbody.append("Don't delete this contents , Please enter your feedback on above of this contents ");
        finalbody.append("( " + body + " )" + " ");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The type image/jpg makes mail and share apps resolve the intent, although only text is
        // attached.
        send.setType("image/jpg");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        send.putExtra(Intent.EXTRA_TEXT, finalbody.toString());
        boolean isGmailAvailable = false;
        ResolveInfo info = null;
        // Looks for an activity whose package ends in ".gm" or whose class name contains "gmail".
        // The loop does not stop at the first match, so when several match, the last one in the
        // list is used.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(send, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo temp : resInfo) {
                if (temp.activityInfo.packageName.endsWith(".gm")
                        || temp.activityInfo.name.toLowerCase().contains("gmail")) {
                    info = temp;
                    isGmailAvailable = true;
                }
            }
        }
        // With a match, the intent goes straight to that activity. Otherwise startActivity lets
        // the system pick a handler.
        if (isGmailAvailable && info != null) {
            send.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        startActivity(send);
    }

    /**
     * Page order here fixes both the tab order and the indexes used by the tab listener: 0 is Live
     * TV, 1 is Live News and 2 is News Paper.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Live(), "Live TV");
        adapter.addFragment(new LiveNews(), "Live News");
        adapter.addFragment(new Newspaper(), "News Paper");
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Every branch that finishes stores referrerClient as true together with the current
        // version. The next launch therefore skips the lookup until the installed version grows.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrer = response.getInstallReferrer();
                    SharedPreferences sharedPreferences = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
                    // Referrer is true only when the reported referrer equals Constant.Organic,
                    // ignoring case, and UpdateApp is still false. For example, an organic
                    // referrer after the user tapped "Review Now" falls into the else branch,
                    // stores Referrer false and clears UpdateApp.
                    if (!TextUtils.isEmpty(referrer) && referrer.equalsIgnoreCase(Constant.Organic)) {
                        if (!sharedPreferences.getBoolean("UpdateApp", false)) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("Referrer", true);
                            editor.putBoolean("referrerClient", true);
                            editor.putString("currentVersion", Constant.Current_Version);
                            editor.apply();
                            referrerClient.endConnection();
                        } else {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("Referrer", false);
                            editor.putBoolean("referrerClient", true);
                            editor.putBoolean("UpdateApp", false);
                            editor.putString("currentVersion", Constant.Current_Version);
                            editor.apply();
                            referrerClient.endConnection();
                        }
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("Referrer", false);
                        editor.putBoolean("referrerClient", true);
                        editor.putBoolean("UpdateApp", false);
                        editor.putString("currentVersion", Constant.Current_Version);
                        editor.apply();
                        referrerClient.endConnection();
                    }
                } catch (RemoteException e) {
                    Log.e("fail", "failed");
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // Referrer not available: record a non-organic install.
                SharedPreferences sharedPreferences = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("Referrer", false);
                editor.putBoolean("referrerClient", true);
                editor.putBoolean("UpdateApp", false);
                editor.putString("currentVersion", Constant.Current_Version);
                editor.apply();
                referrerClient.endConnection();
                break;

            // Stores the same values as the error cases above: a non-organic install, lookup done,
            // and UpdateApp cleared.
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                SharedPreferences preferences = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("Referrer", false);
                edit.putBoolean("referrerClient", true);
                edit.putBoolean("UpdateApp", false);
                edit.putString("currentVersion", Constant.Current_Version);
                edit.apply();
                // Connection couldn't be established.
                referrerClient.endConnection();
                break;
        }
    }

    /**
     * A lost connection does nothing here. Any retry happens only through onCreate's checks on a
     * later launch.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {

    }


    /**
     * The back key first walks back through the history of the web view shared through
     * Constant.webView. Only when there is no such view, or it has no history, does it ask whether
     * to exit.
     */
    @Override
    public void onBackPressed() {
        if (Constant.webView != null) {
            if (Constant.webView.canGoBack()) {
                Constant.webView.goBack();
            } else {
                onBack();
            }
        } else {
            onBack();
        }
    }

    /**
     * Shows an exit dialog. "Exit" finishes the activity with a slide animation, and "Review Now"
     * sets UpdateApp and opens the store page.
     */
    private void onBack() {
        final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle("Exit Gujarati News Live TV App?").setMessage("Please rate us serve you better").setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.this.finish();
                MainActivity.this.overridePendingTransition(
                        R.anim.left_to_right,
                        R.anim.animation_leave);
            }
        }).setNegativeButton("Review Now", new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int which) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.media.gujaratinews.gujaratinews");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store intent opens in its own document task without staying in history. If
                // no activity handles it, the catch sets UpdateApp again and retries with a plain
                // intent without these flags.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    SharedPreferences share = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putBoolean("UpdateApp", true);
                    editor.apply();
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    SharedPreferences share = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putBoolean("UpdateApp", true);
                    editor.apply();
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.media.gujaratinews.gujaratinews")));
                }
            }
        }).create();
        alertDialog.show();
        // The buttons exist only after show(), so the colours are applied after the dialog is
        // displayed.
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor("#FF4081"));
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#FF4081"));
    }


    /**
     * Holds the pages in two parallel lists that addFragment keeps the same length, so index i
     * gives both the fragment and its title. getItem returns the same stored instance for a
     * position each time it is called.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Sets Remote Config's minimum fetch interval to zero, so each fetch may go to the server. The
     * XML defaults apply until values are activated.
     */
    private void firebase() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = connec != null ? connec.getActiveNetworkInfo() : null;
        // The fetch starts only with a connected network. This is checked again here although
        // onCreate calls this method only from its connected branch.
        if (wifi != null && wifi.isConnected()) {
            getcurrentstoreversion();
        }
    }

    private void getcurrentstoreversion() {
        try {
            // The listener is registered with the activity, so the Task API removes it when the
            // activity stops. Any exception thrown while starting the fetch is swallowed.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    // On failure the values last activated or the defaults are read instead.
                    displayVersionMessage();
                }
            });
        } catch (Exception ignored) {
        }
    }

    private void subscribeTopic() {
        // Subscribes this device to the messaging topic on each connected launch.
        FirebaseMessaging.getInstance().subscribeToTopic("GujarathiNews");
    }

    /**
     * The developer key and the online version are copied into Constant here; onResume compares
     * the online version with the current one.
     */
    private void displayVersionMessage() {
        // Hides the progress bar and copies the Remote Config values into Constant. Because the
        // fetch completes asynchronously, onResume sees the online version only on a resume after
        // this has run. Any exception here is swallowed, leaving Constant unchanged.
        try {
            progressBar.setVisibility(View.GONE);
            String onlineVersion = mFirebaseRemoteConfig.getString(VERSION);
            Constant.developer_key = mFirebaseRemoteConfig.getString(Key);
            Constant.Online_Version = onlineVersion;
            Log.e("onlineversion", onlineVersion);
            Log.d("currentversion", currentVersion);
        } catch (Exception ignored) {
        }
    }


    /**
     * Asks for write access to external storage; the reply arrives in onRequestPermissionsResult
     * under the code stored in RequestPermissionCode.
     */
    private void RequestMultiplePermission() {
        ActivityCompat.requestPermissions(MainActivity.this, new String[]
                {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RequestPermissionCode:
                // An empty result array, as when the request is cancelled, shows nothing. Only an
                // explicit denial of the first permission shows the toast.
                if (grantResults.length > 0) {
                    boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (!storageGranted) {
                        Toast.makeText(this, "Please  allow  permission", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The timer row reflects whether a sleep timer is running, since a timer ending or being
        // cancelled elsewhere resets Constant.runningTimer.
        if (!TextUtils.isEmpty(Constant.runningTimer)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // The version check runs only when both versions are known. Before the first successful
        // Remote Config activation the card keeps its layout visibility.
        if (!TextUtils.isEmpty(Constant.Online_Version) && !TextUtils.isEmpty(Constant.Current_Version)) {
            updateView();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and any sleep timer before the activity is destroyed. stopNotification
        // then stops them again and also stops the player service and cancels notifications.
        AudioPlayerManager.getSharedInstance(this).stopPlayer();
        if (SleepingTimer.countDownTimer != null) {
            SleepingTimer.countDownTimer.cancel();
            Constant.runningTimer = "";
        }
        stopNotification();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops the shared audio player, cancels the sleep timer and clears its text, stops
     * ExoPlayerService and cancels every notification this app has posted.
     */
    @Override
    public void stopNotification() {
        AudioPlayerManager.getSharedInstance(this).stopPlayer();
        if (SleepingTimer.countDownTimer != null) {
            SleepingTimer.countDownTimer.cancel();
            Constant.runningTimer = "";
        }
        stopService(new Intent(MainActivity.this, ExoPlayerService.class));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }


    /**
     * Returns true when the package manager knows the package name, and false when the lookup
     * throws NameNotFoundException.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dialog shown in place of navigation while Live.AppUpdate is set. The positive button opens
     * the store page for Live.Package_URL, retrying with a plain view intent if the flagged one
     * finds no activity.
     */
    private void setUpdateApp() {
        final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle("Download New App in Play Store New App Available").setMessage("New Version Available on PlayStore Please Update").setPositiveButton("YES! Install New App", new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int which) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Live.Package_URL);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + Live.Package_URL)));
                }
            }
        }).setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss()).create();
        alertDialog.show();
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor("#FF4081"));
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#FF4081"));
    }

    /**
     * Sets UpdateApp before leaving for the store. A later referrer lookup then records the
     * install as non-organic and clears the flag.
     */
    private void updateNowPlayStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.media.gujaratinews.gujaratinews");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            SharedPreferences share = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putBoolean("UpdateApp", true);
            editor.apply();
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            SharedPreferences share = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putBoolean("UpdateApp", true);
            editor.apply();
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.media.gujaratinews.gujaratinews")));
        }
    }

    /**
     * Compares the versions as decimal numbers. For example, current "1.5" and online "1.6" give
     * 1.5 < 1.6, so the card is shown, while equal versions hide it.
     */
    private void updateView() {
        if (Float.parseFloat(Constant.Current_Version) < Float.parseFloat(Constant.Online_Version)) {
            if (hideUpdateView != null)
                hideUpdateView.setVisibility(View.VISIBLE);
        } else {
            if (hideUpdateView != null)
                hideUpdateView.setVisibility(View.GONE);
        }
    }
}

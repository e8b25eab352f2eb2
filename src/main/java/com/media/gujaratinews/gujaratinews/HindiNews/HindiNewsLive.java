/*
 * Hosts two tabs, a live TV grid and a newspaper list, and builds them only after their data is
 * loaded. onCreate links the tab layout to the pager and calls getJson. getJson waits two seconds
 * on a background thread, checks connectivity, and hands Live.HindiNewsLive to streamURL.
 * streamURL parses that string directly as JSON into Constant.HindiNews,
 * Constant.MobileVersionLive and TVHelper. Then, if Constant.HINDI_NEWS_PAPER is set, newsPaper
 * downloads the paper list from it before the pager is built; otherwise the pager is built at
 * once.
 */
package com.media.gujaratinews.gujaratinews.HindiNews;

import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.media.gujaratinews.gujaratinews.Constant;
import com.media.gujaratinews.gujaratinews.Live;
import com.media.gujaratinews.gujaratinews.R;
import com.media.gujaratinews.gujaratinews.TVHelper;
import com.media.gujaratinews.gujaratinews.YoutubeVideo.WebClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HindiNewsLive extends AppCompatActivity {

    ProgressBar progressBar;
    LinearLayout FaceBookBannerAdContainer;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi_home);

        progressBar = findViewById(R.id.hindi_progress);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor
                (R.color.progress), PorterDuff.Mode.SRC_IN);

        viewPager = findViewById(R.id.hindi_pager);

        tabLayout = findViewById(R.id.hindi_tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        FaceBookBannerAdContainer = findViewById(R.id.Main_banner_container);

        View backHindi = findViewById(R.id.hindi_recent_back);
        backHindi.setOnClickListener(v -> finish());

        getJson();

    }

    private void getJson() {
        // The spinner is shown here and hidden only when setupViewPager is about to run; on every
        // offline path it stays visible.
        progressBar.setVisibility(View.VISIBLE);

        new Thread() {
            public void run() {
                try {
                    // This is a fixed 2000 ms delay, and because the check is in finally, an
                    // interrupted sleep still goes on to it.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    ConnectivityManager connect = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = null;
                    if (connect != null) {
                        activeNetwork = connect.getActiveNetworkInfo();
                    }


                    if (activeNetwork != null && activeNetwork.isConnected()) {

                        streamURL(Live.HindiNewsLive);
                    } else {
                        // When offline, the toast is posted to the UI thread, and the pager is
                        // never built.
                        runOnUiThread(() -> Toast.makeText(HindiNewsLive.this, "No Internet Connection", Toast.LENGTH_SHORT).show());
                    }
                }

            }
        }.start();

    }

    /**
     * This is called from getJson's worker thread and starts a further thread of its own; if the
     * device is offline at this second check, nothing happens.
     */
    private void streamURL(final String s) {
        ConnectivityManager connect = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connect != null) {
            activeNetwork = connect.getActiveNetworkInfo();
        }


        if (activeNetwork != null && activeNetwork.isConnected()) {

            Constant.HindiNews.clear();
            // Both lists are cleared before parsing, so a parse failure leaves them empty or
            // partly filled, never stale.
            Constant.MobileVersionLive.clear();

            new Thread(() -> {

                try {
                    // The argument is taken as JSON text itself; no request is made here, which is
                    // why only JSONException is caught.
                    JSONObject jsonObject = new JSONObject(s);

                    JSONObject version = jsonObject.getJSONObject("version");

                    TVHelper.getSharedInstance().setAppUpdate(version.getBoolean("updateApplication"));
                    TVHelper.getSharedInstance().setForceUpdate(version.getBoolean("forceUpdate"));
                    TVHelper.getSharedInstance().setVersion(version.getString("version"));
                    TVHelper.getSharedInstance().setPackagename(version.getString("package"));
                    // This reads one more version flag than HindiLiveFragment does, so a response
                    // without it fails before any channel is parsed.
                    TVHelper.getSharedInstance().setStopStartAppAd(version.getBoolean("stopAdForStartApp"));
                    Constant.developer_key = version.getString("key");


                    JSONArray array = jsonObject.getJSONArray("Livedetails");
                    if (array.length() > 0) {

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject finalObject = array.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();

                            map.put("title", finalObject.getString("name"));
                            map.put("video", finalObject.getString("video"));
                            map.put("image", finalObject.getString("img"));
                            map.put("live", finalObject.getString("live"));

                            Constant.HindiNews.add(map);

                        }
                    }

                    // "mobileLive" is read after Livedetails, so if it is missing, HindiNews stays
                    // filled while MobileVersionLive stays empty.
                    JSONArray mobile = jsonObject.getJSONArray("mobileLive");

                    if (mobile.length() > 0) {

                        for (int i = 0; i < mobile.length(); i++) {
                            JSONObject finalObject = mobile.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();

                            map.put("title", finalObject.getString("name"));
                            map.put("live", finalObject.getString("live"));

                            Constant.MobileVersionLive.add(map);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                runOnUiThread(() -> {
                    // TextUtils.isEmpty treats both null and "" as empty; only then is the
                    // newspaper download skipped.
                    if (!TextUtils.isEmpty(Constant.HINDI_NEWS_PAPER)) {
                        newsPaper(Constant.HINDI_NEWS_PAPER);
                    }else {
                        progressBar.setVisibility(View.GONE);
                        setupViewPager(viewPager);
                    }
                });
            }).start();
        }
    }

    private void newsPaper(final String s) {
        ConnectivityManager connect = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connect != null) {
            activeNetwork = connect.getActiveNetworkInfo();
        }


        if (activeNetwork != null && activeNetwork.isConnected()) {

            // The list is cleared on the calling thread, before the fetch, for the same reason as
            // in streamURL.
            Constant.HindiNewsPaper.clear();

            new Thread(() -> {

                WebClient webClient = new WebClient();
                String response;

                try {
                    response = webClient.doGetReq(s);

                    JSONObject jsonObject = new JSONObject(response);


                    JSONArray array = jsonObject.getJSONArray("details");
                    if (array.length() > 0) {

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject finalObject = array.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<>();

                            // Newspaper entries use the keys title, url and image, read from name,
                            // url and img in the "details" array.
                            map.put("title", finalObject.getString("name"));
                            map.put("url", finalObject.getString("url"));
                            map.put("image", finalObject.getString("img"));

                            Constant.HindiNewsPaper.add(map);

                        }
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

                // The pager is built even after an IO or parse failure, using whatever newspaper
                // entries were added.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    setupViewPager(viewPager);
                });
            }).start();
        }
    }


    /**
     * Each call creates a new adapter with new fragments: index 0 is the live grid and index 1 is
     * the newspaper list, and setupWithViewPager takes the tab labels from getPageTitle.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HindiLiveFragment(), "Hindi Live TV");
        adapter.addFragment(new HindiNewsPaper(), "Hindi News Paper");
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);


    }

    /**
     * addFragment appends to both lists together, so index i in each refers to the same page;
     * getItem returns that stored instance instead of creating one.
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
}

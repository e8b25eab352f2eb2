/*
 * Hosts two tabbed fragments for Gujarati and Hindi video channels once the channel list has
 * loaded. onCreate binds the tabs to the pager, relaxes the main-thread StrictMode policy, logs an
 * analytics event and calls getJson. getJson waits two seconds on a worker thread and checks
 * connectivity. Offline it shows a no-connection toast; otherwise it calls streamURL, which
 * fetches the JSON, stores version details and fills Constant.HindiNews. streamURL then hides the
 * progress bar and attaches the pager adapter on the UI thread, and HindiFragment reuses the
 * filled list instead of fetching again.
 */
package com.media.gujaratinews.gujaratinews.RecentVideos;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.gujaratinews.gujaratinews.Constant;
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

public class Video extends AppCompatActivity {

    TabLayout tabLayout;
    ProgressBar progressBar;
    LinearLayout FaceBookBannerAdContainer;

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_videos);

        progressBar=findViewById(R.id.hindi_progress);
        // Tints the indeterminate spinner with the progress colour. It stays visible until
        // streamURL's UI callback hides it.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);

        viewPager=findViewById(R.id.hindi_pager);
        tabLayout=findViewById(R.id.hindi_tab_layout);
        // The tabs are bound before the pager has an adapter. TabLayout listens for the adapter
        // that is set later and fills in its tabs then.
        tabLayout.setupWithViewPager(viewPager);
        FaceBookBannerAdContainer=findViewById(R.id.Main_banner_container);
        System.gc();
        // permitAll lifts every StrictMode check for this thread, so disk or network work on the
        // main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // One RecentVideo event is logged each time the activity is created, with the same label
        // in four of its parameters.
        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID,"98");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"RecentVideo");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"RecentVideo");
        bundle.putString(FirebaseAnalytics.Param.VALUE,"RecentVideo");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,"RecentVideo");
        mFirebaseAnalytics.logEvent("RecentVideo",bundle);


        findViewById(R.id.hindi_recent_back).setOnClickListener(view -> finish());


          getJson();


    }


    /**
     * Called only from streamURL's UI callback after the fetch ends, so both fragments are created
     * after Constant.HindiNews has been filled or the fetch has failed.
     */
    private void setupViewPager(ViewPager viewPager)
    {
        Video.ViewPagerAdapter adapter=new Video.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new GujaratiFragment(),"Gujarati Video");
        adapter.addFragment(new HindiFragment(),"Hindi Video");
        // ViewPager raises a limit below 1 to 1, so the page next to the visible one is still
        // created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * one matches index i in the other, which getItem and getPageTitle rely on.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager)
        {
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
     * Performs the same fetch and parse as HindiFragment.streamURL, plus one more boolean from the
     * version object. A response missing that key stops parsing before any channel is read. Here
     * it is called from getJson's worker thread and starts another thread for the request.
     */
    private void streamURL(final String url) {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager!=null?connectivityManager.getActiveNetworkInfo():null;
        if((networkInfo!=null)&&networkInfo.isConnected())
        {
            Constant.HindiNews.clear();
            new Thread(() -> {
                WebClient web=new WebClient();
                String response;
                try {
                    response = web.doGetReq(url);
                    JSONObject jsonObject=new JSONObject(response);
                    JSONObject object=jsonObject.getJSONObject("version");
                    TVHelper.getSharedInstance().setAppUpdate(object.getBoolean("updateApplication"));
                    TVHelper.getSharedInstance().setForceUpdate(object.getBoolean("forceUpdate"));
                    TVHelper.getSharedInstance().setVersion(object.getString("version"));
                    TVHelper.getSharedInstance().setPackagename(object.getString("package"));
                    TVHelper.getSharedInstance().setStopStartAppAd(object.getBoolean("stopAdForStartApp"));
                    Constant.developer_key=object.getString("key");
                    JSONArray jsonArray=jsonObject.getJSONArray("Livedetails");
                    if (jsonArray.length()>0)
                    {
                        for (int j=0; j<jsonArray.length(); j++)
                        {
                            JSONObject channel = jsonArray.getJSONObject(j);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("title", channel.getString("name"));
                            hashMap.put("video", channel.getString("video"));
                            hashMap.put("image", channel.getString("img"));
                            hashMap.put("live", channel.getString("live"));
                            Constant.HindiNews.add(hashMap);

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when the request or parsing fails. The pager therefore appears after
                // any connected fetch, possibly with an empty channel list that makes
                // HindiFragment fetch again.
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    setupViewPager(viewPager);
                });


            }).start();
        }
    }

    // Waits two seconds, then loads the channel list if a network is available
    private void getJson() {
        progressBar.setVisibility(View.VISIBLE);
        Thread thread=new Thread()
        {
            @Override
            public void run() {
                try {
                    // The two-second delay comes before the connectivity check. An interrupt ends
                    // the wait early, but the finally block still runs the check.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo=connectivityManager!=null?connectivityManager.getActiveNetworkInfo():null;
                    if((networkInfo!=null)&&networkInfo.isConnected())
                    {
                        // streamURL checks connectivity again on its own. If the link drops in
                        // between, no fetch happens and the progress bar stays visible.
                        streamURL(getString(R.string.get)+Constant.getStream_url+Constant.end);
                    }else
                    {
                        // The toast must be shown from the UI thread. When offline, the pager is
                        // never set up and the progress bar keeps spinning.
                        runOnUiThread(() -> Toast.makeText(Video.this, "No Internet Connection", Toast.LENGTH_SHORT).show());
                    }
                }
            }
        };
        thread.start();
    }
}

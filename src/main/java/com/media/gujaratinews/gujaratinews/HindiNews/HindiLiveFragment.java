/*
 * Shows a three-column grid of live Hindi channels taken from the shared list Constant.HindiNews,
 * and downloads that list itself only when it is empty. onCreateView logs an analytics event and
 * then either binds the Music adapter straight away or calls streamURL. streamURL checks
 * connectivity, clears the list, and fetches and parses JSON on a new thread. The same JSON also
 * carries version fields, which are written to TVHelper and Constant.developer_key, and the grid
 * is rebound on the UI thread afterwards. Tapping a tile pauses the shared audio player, stores
 * the chosen live link and position in Constant, and opens HindiLiveYoutube with that entry's
 * fields.
 */
package com.media.gujaratinews.gujaratinews.HindiNews;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.gujaratinews.gujaratinews.AudioPlayerManager;
import com.media.gujaratinews.gujaratinews.Constant;
import com.media.gujaratinews.gujaratinews.R;
import com.media.gujaratinews.gujaratinews.TVHelper;
import com.media.gujaratinews.gujaratinews.YoutubeVideo.WebClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HindiLiveFragment extends Fragment {

    RecyclerView recyclerView;

    RecyclerView.LayoutManager layoutManager;

    private RecyclerView.Adapter adapter;

    private ProgressBar progressBar;

    private FirebaseAnalytics mfirebase;

    private RelativeLayout adInVisible;
    /**
     * Becomes true the first time setUserVisibleHint reports the page as visible, and is never
     * reset in this class.
     */
    private boolean isFragmentLoaded = false;


    public HindiLiveFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.hindi_live_fragment, container, false);

        adInVisible = v.findViewById(R.id.ad_load);

        System.gc();
        // The policy applies to the thread running onCreateView, which is the main thread, and it
        // stays in force after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        if (getActivity() != null) {
            mfirebase = FirebaseAnalytics.getInstance(getActivity());
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "13");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Hindi Live");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Hindi Live");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "Hindi Live");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Hindi Live");
        mfirebase.logEvent("HindiLiveNews", bundle);

        recyclerView = v.findViewById(R.id.recycler_view);

        progressBar = v.findViewById(R.id.progress);


        progressBar.setVisibility(View.GONE);

        // HindiNewsLive fills this list before it creates the fragment, so the cached entries are
        // normally reused here. For example, 5 entries give two grid rows, holding 3 tiles and
        // then 2.
        if (Constant.HindiNews.size() > 0) {
            layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new HindiLiveFragment.Music();
            recyclerView.setAdapter(adapter);

        } else {
            // The request URL is the concatenation of the R.string.get resource,
            // Constant.getStream_url and Constant.end.
            streamURL(getString(R.string.get) + Constant.getStream_url + Constant.end);

        }
        return v;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFragmentLoaded) {
            isFragmentLoaded = true;
        }
    }

    /**
     * Does nothing when the fragment is detached or the device is offline, and in that case the
     * grid is left with no adapter.
     */
    private void streamURL(final String s) {
        ConnectivityManager connect = null;
        if (getActivity() != null) {

            connect = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (connect != null) {
                activeNetwork = connect.getActiveNetworkInfo();
            }


            if (activeNetwork != null && activeNetwork.isConnected()) {

                // The list is cleared before the worker starts, so a failed request leaves it
                // empty rather than holding the previous entries.
                Constant.HindiNews.clear();

                new Thread(() -> {

                    WebClient webClient = new WebClient();

                    String response;

                    try {

                        response = webClient.doGetReq(s);

                        JSONObject jsonObject = new JSONObject(response);

                        // The "version" object and each of its keys are required; a missing one
                        // throws JSONException, which skips the whole Livedetails parse.
                        JSONObject version = jsonObject.getJSONObject("version");

                        TVHelper.getSharedInstance().setAppUpdate(version.getBoolean("updateApplication"));
                        TVHelper.getSharedInstance().setForceUpdate(version.getBoolean("forceUpdate"));
                        TVHelper.getSharedInstance().setVersion(version.getString("version"));
                        TVHelper.getSharedInstance().setPackagename(version.getString("package"));
                        Constant.developer_key = version.getString("key");


                        JSONArray array = jsonObject.getJSONArray("Livedetails");
                        if (array.length() > 0) {

                            // Each entry is copied under the keys title, video, image and live,
                            // read from name, video, img and live. A missing key stops the loop,
                            // but entries added before it stay in the list.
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

                    } catch (IOException | JSONException e) {
                        // After any failure, control still falls through to the rebind below, so
                        // the grid shows whatever entries were added.
                        e.printStackTrace();
                    }

                    // This is checked again after the download, because the fragment may have been
                    // detached during it; if so, the UI is not touched.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            layoutManager = new GridLayoutManager(getActivity(), 3);
                            recyclerView.setLayoutManager(layoutManager);

                            adapter = new Music();
                            recyclerView.setAdapter(adapter);
                        });

                    }
                }).start();


            }
        }
    }

    /**
     * Reads Constant.HindiNews directly on every call instead of keeping a copy, so item count and
     * positions follow the shared list as it stands.
     */
    class Music extends RecyclerView.Adapter<Music.ViewHolder> {


        @NonNull
        @Override
        public Music.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu, parent, false);
            return new Music.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Music.ViewHolder holder, final int position) {


            // Binding is skipped entirely while the fragment is detached, which leaves the
            // recycled row showing its old image and title.
            if (getActivity() != null) {
                Glide.with(getActivity())
                        .load(Constant.HindiNews.get(position).get("image"))
                        .placeholder(R.drawable.waterfall)
                        .into(holder.imageView);


                holder.textView.setText(Constant.HindiNews.get(position).get("title"));

                // The click handler captures the position from bind time and reads the list again
                // when it is clicked.
                holder.imageView.setOnClickListener(view -> {
                    stopNotification();

                    // These shared values are set before the activity starts, so they are already
                    // in place when HindiLiveYoutube opens.
                    Constant.Stream_url = Constant.HindiNews.get(position).get("live");

                    Constant.position = position;

                    Log.e("youtube", String.valueOf(Constant.stopyoutube));

                    Intent intent = new Intent(getActivity(), HindiLiveYoutube.class);
                    intent.putExtra("title", Constant.HindiNews.get(position).get("title"));
                    intent.putExtra("video", Constant.HindiNews.get(position).get("video"));
                    intent.putExtra("live", Constant.HindiNews.get(position).get("live"));
                    intent.putExtra("position", position);
                    startActivity(intent);
                    if (getActivity() != null) {
                        // The transition override follows startActivity so that it applies to the
                        // activity just launched.
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_up_hold);
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            return Constant.HindiNews.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;

            private ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);

                textView = itemView.findViewById(R.id.txtview);


            }
        }
    }

    /**
     * Each time the fragment resumes, the ad_load view is hidden and the grid is made visible
     * again.
     */
    @Override
    public void onResume() {


        if (adInVisible != null) {
            adInVisible.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    public void stopNotification() {
        // Pauses the app-wide player obtained from AudioPlayerManager, so audio stops before the
        // video screen opens.
        AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
    }

}

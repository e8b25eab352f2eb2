/*
 * Shows a three-column grid of live channels held in the shared Constant.HindiNews list, and opens
 * a YouTube videos page for the tapped channel. When the list is already filled, onCreateView
 * binds the Music adapter at once. The hosting Video activity's own fetch is one way the list gets
 * filled. Otherwise streamURL downloads the same JSON on a worker thread, stores version details
 * and a key in shared helpers, refills the list and rebuilds the adapter on the UI thread. Each
 * tap pauses the audio player and records the channel's live URL and index in Constant. It then
 * maps the title to a page URL and starts VideoWebviewActivity with it.
 */
package com.media.gujaratinews.gujaratinews.RecentVideos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.gujaratinews.gujaratinews.AudioPlayerManager;
import com.media.gujaratinews.gujaratinews.Constant;
import com.media.gujaratinews.gujaratinews.R;
import com.media.gujaratinews.gujaratinews.TVHelper;
import com.media.gujaratinews.gujaratinews.VideoWebviewActivity;
import com.media.gujaratinews.gujaratinews.YoutubeVideo.WebClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class HindiFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Both the adapter and its layout manager are replaced whenever the list is loaded. Music
     * reads Constant.HindiNews directly and keeps no copy of the data.
     */
    private RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The click handler sets this and reads it back within the same call, just before passing it
     * on.
     */
    String videoURL;
    //Firebase
    private FirebaseAnalytics mfirebase;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recent_videos_hindi, container, false);
        recyclerView=view.findViewById(R.id.recent_recycler_view);

        // Reuse the already loaded channel list, otherwise fetch it
        if (Constant.HindiNews.size()>0)
        {
            // A non-empty list is taken as already loaded, so no network request is made.
            layoutManager=new GridLayoutManager(getActivity(),3);
            recyclerView.setLayoutManager(layoutManager);
            adapter=new Music();
            recyclerView.setAdapter(adapter);
        }else {
            // The request URL is the string resource followed by Constant.getStream_url and
            // Constant.end, the same address the Video activity fetches. When the device is
            // offline nothing is fetched and no adapter is set, so the grid stays empty.
            streamURL(getString(R.string.get) + Constant.getStream_url + Constant.end);
        }
        return view;
    }

    /**
     * Downloads the channel JSON on a new thread, fills Constant.HindiNews, then rebuilds the grid
     * on the UI thread. Without an active connection it returns without touching the list.
     */
    private void streamURL(final String url)
    {
        // The connectivity lookup needs the attached activity, so a detached fragment does nothing
        // here.
        if(getActivity()==null)
            return;
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if ((networkInfo != null) && networkInfo.isConnected()) {
            // The list is cleared before the fetch so that entries from an earlier load are not
            // kept alongside the newly appended ones.
            Constant.HindiNews.clear();
            new Thread(() -> {
                WebClient web=new WebClient();
                String response;
                try {
                    // doGetReq blocks, which is why this runs off the main thread. An IOException
                    // skips all parsing and leaves the list empty.
                    response = web.doGetReq(url);
                    JSONObject jsonObject=new JSONObject(response);
                    // The version object is read first. If any of its five fields is missing, a
                    // JSONException ends parsing before any channel is added.
                    JSONObject object=jsonObject.getJSONObject("version");
                    TVHelper.getSharedInstance().setAppUpdate(object.getBoolean("updateApplication"));
                    TVHelper.getSharedInstance().setForceUpdate(object.getBoolean("forceUpdate"));
                    TVHelper.getSharedInstance().setVersion(object.getString("version"));
                    TVHelper.getSharedInstance().setPackagename(object.getString("package"));
                    Constant.developer_key=object.getString("key");
                    JSONArray jsonArray=jsonObject.getJSONArray("Livedetails");
                    if (jsonArray.length()>0)
                    {
                        // Each array element becomes one map with the keys title, video, image and
                        // live. A JSONException on element j keeps elements 0 to j-1. For example,
                        // with 10 elements where the third lacks img, the grid shows two channels.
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
                // This runs whether or not parsing succeeded and shows whatever the list holds.
                // The activity may be gone by the time the request finishes, in which case the
                // rebuild is skipped.
                if(getActivity()!=null) {
                    getActivity().runOnUiThread(() -> {
                        // A fresh layout manager and adapter replace any earlier ones, so the grid
                        // reflects the refilled list.
                        layoutManager = new GridLayoutManager(getActivity(), 3);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new Music();
                        recyclerView.setAdapter(adapter);
                    });
                }

            }).start();
        }
    }

    /**
     * Pauses the shared audio player so its sound does not play alongside the video page. The
     * click handler calls this before doing anything else.
     */
    public void stopNotification() {
        AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
    }


    /**
     * Adapter over Constant.HindiNews that keeps no data of its own, so each bind and each count
     * reads the shared list as it is at that moment.
     */
    class Music extends RecyclerView.Adapter<Music.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemview= LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menu,parent,false);
            return new ViewHolder(itemview);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Rows are left unbound while the fragment is not attached, since both Glide and the
            // click handler use the activity.
            if (getActivity() == null)
                return;
            // The waterfall placeholder shows until the image stored under the image key has
            // loaded.
            Glide.with(getActivity())
                    .load(Constant.HindiNews.get(position).get("image"))
                    .placeholder(R.drawable.waterfall)
                    .into(holder.imageView);
            holder.textView.setText(Constant.HindiNews.get(position).get("title"));

            // position is captured at bind time, so the handler uses the index the row had when it
            // was bound.
            holder.imageView.setOnClickListener(v -> {
                stopNotification();
                // Stores the tapped channel's live URL and its index in shared Constant fields
                // before leaving this screen.
                Constant.Stream_url = Constant.HindiNews.get(position).get("live");
                Constant.position = position;
                Log.e("youtube", String.valueOf(Constant.stopyoutube));
                String title="";
                // The guard keeps title non-null, because a switch on a null String throws
                // NullPointerException. A missing or empty title therefore reaches the default
                // page.
                if(Constant.HindiNews!=null&&Constant.HindiNews.size()>0&&!TextUtils.isEmpty(Constant.HindiNews.get(position).get("title"))) {
                    title = Constant.HindiNews.get(position).get("title");
                }
                // Map the channel title to its YouTube videos page
                switch (title)
                {
                    // Several titles share one page URL here. Matching is exact and
                    // case-sensitive.
                    case "India News":
                    case "India News UP":
                    case "India News MP":
                        videoURL="https://m.youtube.com/c/IndiaNewsUPUttarakhandlive/videos";
                        break;
                    case "India News Rajastan":
                        videoURL="https://m.youtube.com/c/IndiaNewsRajasthan/videos";
                        break;
                    case "India News Haryana":
                        videoURL="https://m.youtube.com/c/Indianewsharyana/videos";
                        break;
                    case "India Gujarat":
                        videoURL="https://m.youtube.com/c/IndiaNewsGujarat/videos";
                        break;
                    case "India Punjab":
                        videoURL="https://m.youtube.com/c/IndiaNewsPunjabLive/videos";
                        break;
                    case "Samay Bihar":
                        videoURL="https://m.youtube.com/c/SAHARABIHARJHARKHANDNEWSNETWORK/videos";
                        break;
                    case "News 1 India":
                        videoURL="https://m.youtube.com/c/News1India/videos";
                        break;
                    case "NDTV India":
                        videoURL="https://m.youtube.com/user/ndtvindia/videos";
                        break;
                    case "News24":
                        videoURL="https://m.youtube.com/c/News24youtube/videos";
                        break;
                    case "First India News":
                        videoURL="https://m.youtube.com/c/Firstindianews/videos";
                        break;
                    case "K News":
                        videoURL="https://m.youtube.com/user/Knews24x7/videos";
                        break;
                    case "TNI Awaaz":
                        videoURL="https://m.youtube.com/channel/UC6T8PoastniNKUeyaLFDJww/videos";
                        break;
                    case "VIP News":
                        videoURL="https://m.youtube.com/c/VIPNewslive/videos";
                        break;
                    case "Jan TV":
                        videoURL="https://m.youtube.com/c/JANTVindia/videos";
                        break;
                    case "Janata Tv":
                        videoURL="https://m.youtube.com/c/jantatvnews/videos";
                        break;
                    case "Kashish News":
                        videoURL="https://m.youtube.com/channel/UCBdxSSyIlnwo3Aj5O0c6RWQ/videos";
                        break;
                    case "Taaza TV":
                        videoURL="https://m.youtube.com/user/taazatv/videos";
                        break;
                    case "TotalTv":
                        videoURL="https://m.youtube.com/channel/UCx0k4v6bbID9NkTDVy8cKdw/videos";
                        break;
                    case "Amar Ujala":
                        videoURL="https://m.youtube.com/c/amarujala/videos";
                        break;
                    case "CNBC Awaaz":
                        videoURL="https://m.youtube.com/c/cnbcawaaz/videos";
                        break;
                    case "Rajya Sabha TV":
                        videoURL="https://m.youtube.com/c/rajyasabhatv/videos";
                        break;
                    case "DD Kisan":
                        videoURL="https://m.youtube.com/c/DDKisan/videos";
                        break;
                    case "Republic World":
                        videoURL="https://m.youtube.com/c/RepublicTVBharat/videos";
                        break;
                    case "News18 India":
                        videoURL="https://m.youtube.com/c/news18India/videos";
                        break;
                    case "TV9 Bharatvarsh":
                        videoURL="https://m.youtube.com/c/TV9Bharatvarsh/videos";
                        break;
                    case "Tez":
                        videoURL="https://m.youtube.com/c/TezOfficial/videos";
                        break;
                    case "IBC24":
                        videoURL="https://m.youtube.com/c/IBC24InNews/videos";
                        break;
                    case "News Indian 24X7":
                        videoURL="https://m.youtube.com/c/NewsIndiaNims/videos";
                        break;
                    case "Sudarshan News":
                        videoURL="https://m.youtube.com/c/SudarshanNewsTV/videos";
                        break;
                    case "NewsX":
                        videoURL="https://m.youtube.com/c/newsxlive/videos";
                        break;
                    case "Samachar Today":
                        videoURL="https://m.youtube.com/c/aajtak/videos";
                        break;
                    case "Aaj Tak":
                        videoURL="https://m.youtube.com/c/aajtak/videos";
                        break;
                    case "News Nation":
                        videoURL="https://m.youtube.com/c/NewsNationTV/videos";
                        break;
                    case "Prime News":
                        videoURL="https://m.youtube.com/c/PrimeNewsLiveTv/videos";
                        break;
                    case "Bharath Samachar":
                        videoURL="https://m.youtube.com/channel/UC8Xb-hkR53QVN4GlUHi1iZg/videos";
                        break;
                    case "ABP NEWS":
                        videoURL="https://m.youtube.com/c/abpnews/videos";
                        break;
                    case "Patrika":
                        videoURL="https://m.youtube.com/c/RajasthanPatrikaTV/videos";
                        break;
                    case "Pluse 24 News":
                        videoURL="https://m.youtube.com/c/PULSE24NEWS/videos";
                        break;
                    case "Lok Sabha TV":
                        videoURL="https://m.youtube.com/channel/UCrXvTLS-1ye7MmZhsi_cpOQ/videos";
                        break;
                    case "Khabrain AbhiTak":
                        videoURL="https://m.youtube.com/c/KhabrainAbhiTakTv/videos";
                        break;
                    case "Samay National":
                        videoURL="https://m.youtube.com/c/SAMAYNATIONAL/videos";
                        break;
                    case "Samay Rajastan":
                        videoURL="https://m.youtube.com/channel/UCJYBaZ1zAIbNeWU63MKkfcQ/videos";
                        break;
                    case "Samay UP":
                        videoURL="https://m.youtube.com/channel/UCey3QklyOCutyP8moOIlCgg";
                        break;
                    case "DD News":
                        videoURL="https://m.youtube.com/c/ddnews/videos";
                        break;
                    case "IndiaTV":
                        videoURL="https://m.youtube.com/c/IndiaTV/videos";
                        break;
                    case "Hindi Khabar":
                        videoURL="https://m.youtube.com/c/HindiKhabarTV/videos";
                        break;
                    case "Lokmanch News":
                        videoURL="https://m.youtube.com/c/LokmanchNEWS/videos";
                        break;
                    // Any title not listed ends up here, including one that differs only in case
                    // or spacing. The default reuses a page that is also listed above.
                    default:
                        videoURL="https://m.youtube.com/c/abpnews/videos";
                        break;
                }
                AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
                // The chosen page URL travels under the extra key video, which
                // VideoWebviewActivity must read under that name.
                Intent intent = new Intent(getActivity(), VideoWebviewActivity.class);
                intent.putExtra("video", videoURL);
                startActivity(intent);
            });

        }

        /**
         * The count follows the shared list, so if another fetch clears it, the next layout shows
         * zero rows.
         */
        @Override
        public int getItemCount() {
            return Constant.HindiNews.size();
        }

        /**
         * Holds the image and title views from the vertical_menu item layout. The image is the tap
         * target.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            ImageView imageView;
            TextView textView;

            private ViewHolder(View itemView) {
                super(itemView);
                imageView=itemView.findViewById(R.id.imageview);
                textView=itemView.findViewById(R.id.txtview);

            }
        }
    }
}

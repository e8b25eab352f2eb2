/*
 * Shows a three-column grid of live channels whose stream values come from Firebase Remote Config.
 * onCreateView logs an analytics event and calls firebase(), which sets a zero minimum fetch
 * interval and the XML defaults and, when a network is connected, starts fetchAndActivate through
 * getcurrentstoreversion. When the fetch completes, displayVersionMessage copies each remote value
 * into public static fields here and in Constant, may open ShortNewsActivity, and only then builds
 * the list and adapter. Tapping a tile pauses the audio player, then either prompts for a Play
 * Store update when AppUpdate is set or opens LiveYoutube with that channel's data and logs a
 * per-channel analytics event.
 */
package com.media.gujaratinews.gujaratinews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

public class Live extends Fragment {
    RecyclerView recyclerView;
    HorizontalAdapter horizontalAdapter;
    RecyclerView.LayoutManager layoutManager;
    long time;
    ProgressBar progressBar;
    /**
     * Assigned in firebase() and read by the fetch callback, so firebase() must run before
     * displayVersionMessage can work.
     */
    private  FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set to true the first time the fragment becomes visible and never reset.
     */
    private boolean isFragmentLoaded = false;

    // Remote config parameter keys
    private static final String appUpdate="appUpdate";
    /**
     * Read twice in displayVersionMessage, once into the local onlineVersion that is logged and
     * once into the static Version field.
     */
    private static final String version="Version";
    private static final String package_domain="Package";
    private static final String youtube_embedded="youtube_embedded";
    private static final String short_news_text="short_news_text";
    private static final String hindi_news_live="hindi_news_live";
    private static final String divyang_news="divyang_news";
    private static final String is_Admob_Banner="is_Admob_Banner";
    private static final String is_Short_Flag="is_Short_Flag";
    private static final String hindi_news_paper="hindi_news_paper";

    /**
     * The value fetched for this key is stored in Constant.developer_key rather than in the
     * Developer_KEY field of this class.
     */
    private static final String developer_key="developer_key";
    private static final String adb_asmita="adb_asmita";
    private static final String tv9_Gujarati="TV9_Gujarati";
    private static final String news18="News18";
    private static final String vtv_Gujarati="VTV_Gujarati";
    private static final String gstv_News="GSTV_News";
    private static final String sandhesh_news="Sandhesh_news";
    private static final String aaj_Tak="Aaj_Tak";
    private static final String abp_News="ABP_News";
    private static final String india_TV="India_TV";
    private static final String ndtv_India="NDTV_India";
    private static final String mantavya_News="Mantavya_News";
    private static final String vr_Live="VR_Live";
    private static final String india_News="India_News";
    private static final String cnbc_Bajar="CNBC_Bajar";
    /**
     * Fetched into Gujarathi_FM, but fill_with_data does not add that value to the grid.
     */
    private static final String gujarathi_FM="gujarathi_FM";
    private static final String valam_tv="valam_tv";
    private static final String shik_sha="shik_sha";
    private static final String lakshya_tv="lakshya_tv";
    private static final String hamari="hamari";
    private static final String dd_girnar="dd_girnar";
    private static final String samarpan="samarpan";
    private static final String kalyan="kalyan";
    private static final String swar_shree="swar_shree";
    private static final String kartavya="kartavya";
    /**
     * Key strings are case-sensitive, so this one must match the Remote Config parameter name with
     * its capitals.
     */
    private static final String forceUpdate="ForceUpdate";


    /**
     * These shared fields are empty until a fetch ends. Every fetch that ends overwrites them (a
     * failed one with the values last activated or the defaults), and other classes can read them.
     */
    public static String Youtube_Embedded="";
    public static String ShortNewsText="";
    public static String Developer_KEY="";
    public static String HindiNewsLive="";
    public static String LIVE_NEWS="";
    public static String DivYangNews="";
    public static String ADB_asmita="";
    public static String TV9_Gujarati="";
    public static String News18="";
    public static String VTV_Gujarati="";
    public static String GSTV_News="";
    public static String Sandhesh_news="";
    public static String Aaj_Tak="";
    public static String ABP_News="";
    public static String India_TV="";
    public static String NDTV_India="";
    public static String Mantavya_News="";
    public static String VR_Live="";
    public static String India_News="";
    public static String CNBC_Bajar="";
    public static String Gujarathi_FM="";
    public static String ValamTv="";
    public static String LakshyaTV="";
    public static String Hamari="";
    public static String Samarpan="";
    public static String Kalyan="";
    public static String SwarShree="";
    public static String Kartavya="";
    public static String ShikSha="";
    public static String DD_Girnar = "";

    /**
     * Both flags are false until a fetch ends.
     */
    public static boolean AppUpdate,ForceUpdate;
    /**
     * Holds the same remote string as the local onlineVersion in displayVersionMessage.
     */
    public  static String Version="";
    /**
     * Appended to the Play Store details address as its id query value when the update dialog's
     * positive button is pressed.
     */
    public  static String Package_URL="";

    public FirebaseAnalytics mfirebase;
    String file="/secure/live/thanthitv3/playlist.m3u8";

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.live,container,false);
        // Analytics needs a Context, so the screen event is logged only while the fragment is
        // attached to an activity.
        if (getActivity()!=null){
            mfirebase = FirebaseAnalytics.getInstance(getActivity());
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID,"3");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Live");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Live");
            params.putString(FirebaseAnalytics.Param.VALUE,"Live");
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Live");
            mfirebase.logEvent("Live",params);
        }

    recyclerView= view.findViewById(R.id.recycler_view);
    progressBar=view.findViewById(R.id.progress);
        // Tints the indeterminate spinner with the app colour; it stays visible until a fetch
        // completes.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
    // recyclerView and progressBar must already be assigned here, because the asynchronous fetch
    // callback uses both. The view is returned before that callback runs.
    firebase();

        Log.e("viewpager","welcome viewpager");
        System.gc();
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);

    return view;
    }

    /**
     * Builds the 24 channel entries in a fixed order, and that order is the position later sent to
     * LiveYoutube and stored in Constant.position. Each entry copies the current static stream
     * value, so a later fetch does not change a list already built. The fourth argument is the
     * channel's mobile YouTube page or an empty string.
     */
    public List<Data> fill_with_data() {

        List<Data> data = new ArrayList<>();

        data.add(new Data(R.drawable.adb_asmita,"ABP Asmita",ADB_asmita,"https://m.youtube.com/channel/UC3C6_1ETXfE807LltDbKYxg"));
        data.add(new Data(R.drawable.tv_nine_gujarati,"TV9 Gujarati", TV9_Gujarati,"https://m.youtube.com/user/tv9gujaratlive"));
        data.add(new Data(R.drawable.news_eighteen, "News18", News18, "https://m.youtube.com/channel/UCqfX_f4rBbPhq_KESE4saCA"));
        data.add(new Data(R.drawable.vtv_gujarati,"VTV Gujarati",  VTV_Gujarati,"https://m.youtube.com/user/VtvGujarati"));
        data.add(new Data(R.drawable.gstv_news,"GSTV News",GSTV_News,"https://m.youtube.com/user/gstvnewschannel"));
        data.add(new Data(R.drawable.sandhesh_news,"Sandhesh news",Sandhesh_news,"https://m.youtube.com/user/SandeshNewsTV"));
        data.add(new Data(R.drawable.aajtak,"Aaj Tak",Aaj_Tak,"https://m.youtube.com/channel/UCt4t-jeY85JegMlZ-E5UWtA"));
        data.add(new Data(R.drawable.abpnews,"ABP News",ABP_News,"https://m.youtube.com/user/abpnewstv"));
        data.add(new Data(R.drawable.indiatv,"India TV",India_TV,"https://m.youtube.com/channel/UCttspZesZIDEwwpVIgoZtWQ"));
        data.add(new Data(R.drawable.ndtv,"NDTV India", NDTV_India,"https://m.youtube.com/user/ndtvindia"));
        data.add(new Data(R.drawable.mantavya,"Mantavya News",Mantavya_News,"https://m.youtube.com/channel/UCx6u0Lpm6diTjvxLtMEkMWA"));
        data.add(new Data(R.drawable.vr_live,"VR Live",VR_Live,"https://m.youtube.com/channel/UCx3HlEEbUpu2e5mh6nyFnHQ"));
        data.add(new Data(R.drawable.india_news,"India News",India_News,""));
        data.add(new Data(R.drawable.cnbc_bajar,"CNBC Bajar",CNBC_Bajar,"https://m.youtube.com/user/cnbcbajar"));
        data.add(new Data(R.drawable.divyang_news,"Divyang News",DivYangNews,""));
        data.add(new Data(R.drawable.shiksha,"ShikSha TV",ShikSha,""));
        data.add(new Data(R.drawable.lakshya,"Lakshya TV",LakshyaTV,""));
        data.add(new Data(R.drawable.dd_news,"DD Girnar",DD_Girnar,""));
        data.add(new Data(R.drawable.hamari,"Hamari Sanskruti",Hamari,""));
        data.add(new Data(R.drawable.samarpan,"Samarpan TV",Samarpan,""));
        data.add(new Data(R.drawable.kalyan,"Kalyan TV",Kalyan,""));
        data.add(new Data(R.drawable.swar_sri,"Swar Shree",SwarShree,""));
        data.add(new Data(R.drawable.kartavaya,"Kartavya TV",Kartavya,""));
        data.add(new Data(R.drawable.valam,"Valam TV",ValamTv,""));
        return data;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFragmentLoaded) {
            isFragmentLoaded = true;
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when no package of that name is installed,
     * which is turned into false; flags 0 asks for no extra info.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {}
        return false;
    }

    /**
     * Inner, non-static class, so every instance is tied to a Live instance; fill_with_data
     * creates them. stream holds the Remote Config value and youtube the channel page.
     */
    public class Data {
        public String txt;
        public int imageId;
        public String stream;
        public String youtube;

        Data(int imageId, String txt, String stream,String youtube) {
            this.imageId = imageId;
            this.txt = txt;
            this.stream = stream;
            this.youtube = youtube;
        }
    }

    /**
     * Binds the Data list to tiles inflated from vertical_menu. The list is held by reference and
     * not copied.
     */
    public class HorizontalAdapter extends
            RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        List<Data> horizontalList;
        Context context;
        HorizontalAdapter(List<Data> horizontalList, Context context) {
            this.horizontalList=horizontalList;
            this.context=context;
        }

        @Override
        public HorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu, parent, false);
            return new HorizontalAdapter.MyViewHolder(itemView);
        }

        /**
         * Caches the tile's image and label views so binding does not repeat findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;

            MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageview);
                txtview = view.findViewById(R.id.txtview);
            }
        }

        @Override
        public void onBindViewHolder(HorizontalAdapter.MyViewHolder holder, final int position) {
            // The click listener is replaced on each bind and captures this bind's position, which
            // picks the entry read when the tile is tapped.
            holder.imageView.setImageResource(horizontalList.get(position).imageId);
            holder.txtview.setText(horizontalList.get(position).txt);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before either branch, so the audio player is paused even when only the
                    // update dialog appears.
                    stopNotification();
                    if (getActivity()!=null){
                        // When an app update is flagged, point the user to the Play Store instead of playing
                        if (AppUpdate){
                            // While AppUpdate is true, every tile shows this dialog and no channel
                            // opens.
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .setTitle("Download New App in Play Store New App Available")
                                    .setMessage("New Version Available on PlayStore Please Update")
                                    .setPositiveButton("YES! Install New App", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Package_URL);
                                            Intent i = new Intent(Intent.ACTION_VIEW,
                                                    uri);
                                            // Opens the store page as a separate document in its
                                            // own task, and it is kept out of the back stack.
                                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                            try {
                                                startActivity(i);
                                            } catch (ActivityNotFoundException e) {
                                                // Retries with the same store address but without
                                                // the extra flags.
                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id=" + Package_URL)));
                                            }

                                        }
                                    })
                                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    })
                                    .create();
                            // getButton returns the buttons only once the dialog has been shown,
                            // so the colours are set after show().
                            alertDialog.show();
                            Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            nbutton.setTextColor(Color.parseColor("#FF4081"));
                            pbutton.setTextColor(Color.parseColor("#FF4081"));
                        }
                        else {
                                // Written before the activity starts, so code reading Constant
                                // sees this tile's stream and index.
                                Constant.Stream_url = horizontalList.get(position).stream;
                                Constant.position = position;
                                Log.e("youtube", String.valueOf(Constant.stopyoutube));
                         Intent intent = new Intent(getActivity(), LiveYoutube.class);
                         // The extras carry the entry's index, label, remote stream value and
                         // YouTube page.
                         intent.putExtra("position", position);
                         intent.putExtra("title",horizontalList.get(position).txt);
                         intent.putExtra("video",horizontalList.get(position).stream);
                         intent.putExtra("youtubeEmbed",horizontalList.get(position).youtube);
                         startActivity(intent);
                        // Checked again because startActivity has run in between and the attached
                        // activity is needed for the transition and analytics.
                        if (getActivity()!=null){
                        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_up_hold);
                            mfirebase = FirebaseAnalytics.getInstance(getActivity());
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.ITEM_ID,horizontalList.get(position).txt);
                            params.putString(FirebaseAnalytics.Param.ITEM_NAME, horizontalList.get(position).txt);
                            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, horizontalList.get(position).txt);
                            params.putString(FirebaseAnalytics.Param.VALUE,horizontalList.get(position).txt);
                            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, horizontalList.get(position).txt);
                            // The event name is the channel label with its spaces made
                            // underscores, as event names take none, so each channel is logged as
                            // its own event.
                            mfirebase.logEvent(horizontalList.get(position).txt.replace(" ", "_"),params);
                        // Stores the same index already written before startActivity.
                        Constant.position = position;
                        Log.e("youtube", String.valueOf(Constant.stopyoutube));
                        }
                        }
                }
            }
            });
        }

        @Override
        public int getItemCount() {
            // Updates Constant.LiveArray each time RecyclerView asks for the count; with the list
            // from fill_with_data it is 24.
            Constant.LiveArray = horizontalList.size();
            return horizontalList.size();
        }
    }


    /**
     * A zero minimum interval makes each fetchAndActivate ask the server instead of reusing a
     * cached result. The settings and defaults calls are asynchronous and not awaited before the
     * fetch.
     */
    private void firebase() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        if(getActivity()!=null){
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            // When offline only a toast is shown, no fetch starts, displayVersionMessage never
            // runs and the grid stays empty.
            if (activeNetwork != null && activeNetwork.isConnected())
            {
                getcurrentstoreversion();
            }
            else
            {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * The listener is registered with the activity, so it is removed if that activity stops before
     * the task completes. Any exception while starting the fetch is discarded.
     */
    private void getcurrentstoreversion() {
        try {
            if(getActivity()!=null){
                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(@NonNull Task<Boolean> task) {
                                // A failed fetch leaves the values last activated or the
                                // defaults, and the grid is built from those.
                                displayVersionMessage();
                            }
                        });
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Runs on every completed fetch, successful or not. Missing keys read as an empty string or
     * false. If any step throws, the remaining steps are skipped without notice, so later fields
     * keep their earlier values and no adapter is set.
     */
    private void displayVersionMessage() {
        try {
            String onlineVersion = mFirebaseRemoteConfig.getString(version);

            // Hidden first, so the spinner is gone even if a later step throws before the grid is
            // built.
            progressBar.setVisibility(View.GONE);
            ADB_asmita=mFirebaseRemoteConfig.getString(adb_asmita);
            TV9_Gujarati=mFirebaseRemoteConfig.getString(tv9_Gujarati);
            News18=mFirebaseRemoteConfig.getString(news18);
            VTV_Gujarati=mFirebaseRemoteConfig.getString(vtv_Gujarati);
            GSTV_News=mFirebaseRemoteConfig.getString(gstv_News);
            Sandhesh_news=mFirebaseRemoteConfig.getString(sandhesh_news);
            Aaj_Tak=mFirebaseRemoteConfig.getString(aaj_Tak);
            ABP_News=mFirebaseRemoteConfig.getString(abp_News);
            India_TV=mFirebaseRemoteConfig.getString(india_TV);
            NDTV_India=mFirebaseRemoteConfig.getString(ndtv_India);
            Mantavya_News=mFirebaseRemoteConfig.getString(mantavya_News);
            VR_Live=mFirebaseRemoteConfig.getString(vr_Live);
            India_News=mFirebaseRemoteConfig.getString(india_News);
            CNBC_Bajar=mFirebaseRemoteConfig.getString(cnbc_Bajar);
            AppUpdate=mFirebaseRemoteConfig.getBoolean(appUpdate);
            Package_URL=mFirebaseRemoteConfig.getString(package_domain);
            ForceUpdate=mFirebaseRemoteConfig.getBoolean(forceUpdate);
            Version=mFirebaseRemoteConfig.getString(version);
            Gujarathi_FM=mFirebaseRemoteConfig.getString(gujarathi_FM);
            ValamTv=mFirebaseRemoteConfig.getString(valam_tv);
            ShikSha=mFirebaseRemoteConfig.getString(shik_sha);
            LakshyaTV=mFirebaseRemoteConfig.getString(lakshya_tv);
            DD_Girnar=mFirebaseRemoteConfig.getString(dd_girnar);
            Hamari=mFirebaseRemoteConfig.getString(hamari);
            Samarpan=mFirebaseRemoteConfig.getString(samarpan);
            Kalyan=mFirebaseRemoteConfig.getString(kalyan);
            SwarShree=mFirebaseRemoteConfig.getString(swar_shree);
            Kartavya=mFirebaseRemoteConfig.getString(kartavya);
            // This key is taken from a string resource instead of one of the constants above.
            Constant.LIVE_NEWS=mFirebaseRemoteConfig.getString(getString(R.string.live_news));
            Constant.developer_key=mFirebaseRemoteConfig.getString(developer_key);
            Youtube_Embedded=mFirebaseRemoteConfig.getString(youtube_embedded);
            ShortNewsText=mFirebaseRemoteConfig.getString(short_news_text);
            HindiNewsLive=mFirebaseRemoteConfig.getString(hindi_news_live);
            Constant.HINDI_NEWS_PAPER=mFirebaseRemoteConfig.getString(hindi_news_paper);
            DivYangNews=mFirebaseRemoteConfig.getString(divyang_news);
            Constant.IsShortNewsFlag=mFirebaseRemoteConfig.getBoolean(is_Short_Flag);
            // Opens ShortNewsActivity on top of this screen each time a fetch completes with the
            // flag set, before the grid is built.
            if (Constant.IsShortNewsFlag) {
                startActivity(new Intent(getActivity(), ShortNewsActivity.class));
            }
            Constant.IsAdmobBanner=mFirebaseRemoteConfig.getBoolean(is_Admob_Banner);
            // The list is built only here, after every static field above has been assigned,
            // because fill_with_data copies the current field values into each entry. The grid
            // therefore appears only once a fetch has ended; when offline no adapter is set and
            // the progress bar stays visible.
            List<Data> data = fill_with_data();

            // Three columns; the 24 entries fill 8 rows.
            layoutManager = new GridLayoutManager(getActivity(),3);
            recyclerView.setLayoutManager(layoutManager);
            horizontalAdapter = new HorizontalAdapter(data, getActivity());
            recyclerView.setAdapter(horizontalAdapter);
            Log.e("onlineversion",onlineVersion);
        }catch (Exception ignored){

        }
    }

    public void stopNotification() {
        // The shared player instance is fetched with the current activity as its Context and
        // paused.
        AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
    }

}

/*
 * Holds process-wide mutable state as static fields that any class can read or overwrite: version
 * strings, stream addresses, channel and playlist ids, ad flags and placement ids, and lists of
 * string maps filled elsewhere. Nothing is synchronized or reset here, so a value stays until some
 * caller replaces it. DatabaseAdapter refills Music and FM_Response from the bookmark tables.
 */
package com.media.gujaratinews.gujaratinews;

import android.content.SharedPreferences;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

public class Constant {


    /**
     * A static reference to a view, which lives as long as the class does.
     */
    public static WebView webView;

    public static String Current_Version = "";
    public static String Online_Version = "";

    public static String type = "";

    public static boolean CONTACT_PUBLISHER;

    public static String appurl = "https://play.google.com/store/apps/details?id=com.malayalamnews.malayalamnews";
    public static String LIVE_NEWS = "";

    /**
     * Rewritten by DatabaseAdapter.exisit_cloud_data as a JSON object whose "details" array holds
     * radio_title, radio_img and radio_url entries.
     */
    public static String FM_Response = "";
    public static int position;

    public static String PlayList_id = "";
    public static String Channel_id = "";
    public static String ChannelName = "";
    public static int Music_stop_ad = 1;
    public static int stopyoutube = 1;

    public static int vals;
    public static int LiveArray;
    public static int Position;

    public static String runningTimer;
    public static String viewSourceString = "";

    public static String end = "NewHindiLiveNews.json";


    public static String Stream_url = "";//stream url

    public static String getStream_url = "localchannel/Hindi+live/";//localstream url


    public static String DEVELOPER_KEY = "YOUR_DEVELOPER_API_KEY";

    public static String developer_key = "YOUR_YOUTUBE_API_KEY";

    public static String video = "ZSoIx9mve1Q";



    public static String sharetitle = "";

    //Preffs
    public static SharedPreferences notification_pref;
    /**
     * An editor shared through this static field; changes take effect only after commit or apply.
     */
    public static SharedPreferences.Editor set_notification_permission;
    public static String Organic = "utm_source=google-play&utm_medium=organic";




    /**
     * ************************* Hindi NewsCahnnel Modal Array Start here **************************
     */

    public static ArrayList<HashMap<String, String>> PlayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> PlayList_Item = new ArrayList<>();
    /**
     * Each map has the keys "name", "video" and "image" when DatabaseAdapter fills it; both of its
     * loaders clear the list first, so it holds whichever table was read last.
     */
    public static ArrayList<HashMap<String, String>> Music = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> English_News_Paper = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> HindiNews = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> HindiNewsPaper = new ArrayList<>();

    public static ArrayList<HashMap<String, String>> Home = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> Youtube_Embedded = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> MobileVersionLive = new ArrayList<>();

    public static String Homepagetoken = "";
    public static String sharenewsid = "";
    public static String HINDI_NEWS_PAPER = "";


    public static int BannerAdCount = 0;

    public static String google_intertitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";//Google Inter Ads id

    public static int stop_ad = 1;

    public static String facebook_banner = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";//fb banner ads id
    public static String facebook_Interstitial = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";//fb interstitial ads id

    public static boolean IsShortNewsFlag = false;
    public static boolean IsAdmobBanner = false;
    public static int bannerDuration = 1440;


}

/*
 * Shows one short news item parsed from the JSON string in Live.ShortNewsText: an image loaded
 * with Glide, a title and a subtitle. StartApp is initialised with its splash ad disabled. An
 * AdMob interstitial is loaded only when the "Referrer" preferences hold a true "Referrer" flag
 * and a "currentVersion" equal, ignoring case, to Constant.Current_Version. The interstitial is
 * shown, or StartApp is used on failure, only while Constant.stop_ad is 1, and the flag is then
 * reset to 0.
 */
package com.media.gujaratinews.gujaratinews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortNewsActivity extends Activity {
    /**
     * Created inside the MobileAds initialisation callback, so it is null until that callback
     * runs; the ad callbacks check it before dismissing.
     */
    ProgressDialog progressDialog;
    private ImageView imageView;
    private TextView title,subTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_news);
        title = findViewById(R.id.title_txt);
        subTitle = findViewById(R.id.sub_title);
        imageView = findViewById(R.id.flash_img);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // Stops StartApp from showing its splash ad on launch.
        StartAppAd.disableSplash();
        shortNews();
        findViewById(R.id.shorr_back).setOnClickListener(view -> finish());
        SharedPreferences prefReferrer = getSharedPreferences("Referrer", MODE_PRIVATE);
        // All three conditions must hold. An empty current version skips the ad, and a missing
        // flag or version falls back to false or "", which also skip it.
        if (!TextUtils.isEmpty(Constant.Current_Version) && prefReferrer != null &&
                prefReferrer.getBoolean("Referrer", false) &&
                prefReferrer.getString("currentVersion", "").equalsIgnoreCase(Constant.Current_Version))
        {
            adMobInterstital();
        }
    }
    private void shortNews() {
        try {
            // Malformed JSON is caught below and logged, and the views keep their layout content.
            JSONObject jsonObject = new JSONObject(Live.ShortNewsText);
            // onCreate already runs on the UI thread, so this block runs immediately.
            runOnUiThread(() -> {
                try {
                    // getString throws when a key is missing. A missing "img_url", for example,
                    // aborts the block before the title and subtitle are set.
                    Glide.with(this).load(!TextUtils.isEmpty(jsonObject.getString("img_url"))?
                            jsonObject.getString("img_url"):"").into(imageView);
                    title.setText(!TextUtils.isEmpty(jsonObject.getString("title"))?
                            jsonObject.getString("title"):"");
                    subTitle.setText(!TextUtils.isEmpty(jsonObject.getString("sub_title"))?
                            jsonObject.getString("sub_title"):"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is shown only once MobileAds has initialised. The interstitial load then
     * decides what happens, based on Constant.stop_ad.
     */
    private void adMobInterstital() {
        MobileAds.initialize(this, initializationStatus -> {
            progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
            progressDialog.setMessage("Please wait loading....");
            progressDialog.setTitle("");
            // The dialog cannot be cancelled, so it stays until the ad loads or fails.
            progressDialog.setCancelable(false);
            progressDialog.show();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, Constant.google_intertitial, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // At stop_ad 1 the ad is shown and the flag is cleared, so a later
                            // load with the flag still at 0 only dismisses the dialog.
                            if (Constant.stop_ad == 1) {
                                interstitialAd.show(ShortNewsActivity.this);
                                Constant.stop_ad = 0;
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // On a failed load with the flag set, StartAppAd.onBackPressed is
                            // called in place of the interstitial.
                            if (Constant.stop_ad == 1) {
                                Constant.stop_ad = 0;
                                StartAppAd.onBackPressed(ShortNewsActivity.this);
                            }
                        }
                    });
        });

    }
    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * Shows the HTML string held in Constant.LIVE_NEWS inside a WebView and sends every link the user
 * taps to a Chrome custom tab. onCreateView inflates the layout, stores the WebView in the static
 * Constant.webView and loads at once only if the page is already visible. setUserVisibleHint loads
 * again whenever the hint changes after the view exists. loadView configures the WebView, loads
 * the content and installs a client that keeps the spinner visible until a page finishes. When
 * Chrome cannot be started, newsChrome shows a dialog that offers its store page.
 */
package com.media.gujaratinews.gujaratinews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class LiveNews extends Fragment {
    /**
     * Spinner shown while content loads and hidden in onPageFinished; the client callbacks
     * null-check it before use.
     */
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_news, container, false);
        // The WebView lives in the static Constant.webView rather than in this fragment, so each
        // onCreateView replaces whatever view that field held before.
        Constant.webView = view.findViewById(R.id.webview);
        Constant.webView.getSettings().setLoadsImagesAutomatically(true);
        Constant.webView.getSettings().setJavaScriptEnabled(true);
        Constant.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        progressBar = view.findViewById(R.id.progress1);
        // SRC_IN keeps the spinner's shape and replaces its colour with R.color.progress.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
        // A page made visible before its view existed loads now.
        if (getUserVisibleHint()) {
            loadView(Constant.LIVE_NEWS);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while getView() is null; onCreateView then does
        // the first load. The page reloads on both true and false hints.
        if (getView() != null) {
            loadView(Constant.LIVE_NEWS);
        }

    }

    public void loadView(String url) {
        // A detached fragment has no activity, so nothing is configured or loaded.
        if (getActivity() != null) {
            // The app cache is kept in the activity's cache directory.
            Constant.webView.getSettings().setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
            Constant.webView.getSettings().setAllowFileAccess(true);
            Constant.webView.getSettings().setAppCacheEnabled(true);
            Constant.webView.getSettings().setJavaScriptEnabled(true);
            Constant.webView.getSettings().setDefaultTextEncodingName("utf-8");
            Constant.webView.getSettings().setUseWideViewPort(true);
            Constant.webView.getSettings().setDomStorageEnabled(true);
            Constant.webView.getSettings().setBuiltInZoomControls(true);
            Constant.webView.getSettings().setDisplayZoomControls(false);
            Constant.webView.getSettings().setSupportZoom(true);
            Constant.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            // Text is drawn at 150% of its default size.
            Constant.webView.getSettings().setTextZoom(150);
            Constant.webView.getSettings().setLoadWithOverviewMode(true);
            // Hardware layers are used from KitKat (API 19) on and software layers below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                Constant.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            else Constant.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Constant.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // The argument is passed as HTML markup to render, not as an address to fetch.
            Constant.webView.loadData(url, "text/html", "UTF-8");
            Constant.webView.setWebViewClient(new WebViewClient() {
                // Links open in a Chrome custom tab instead of the embedded view
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from following the link itself.
                    // getActivity() may be null once the fragment is detached, and news returns
                    // early in that case.
                    news(getActivity(), url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    view.setVisibility(View.VISIBLE);
                    if (progressBar != null) progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Opens newsUrl in a custom tab with a title bar, slide animations and the app's primary
     * colour as toolbar colour. The intent is pinned to Chrome, so if Chrome is missing launchUrl
     * throws ActivityNotFoundException and the install dialog is shown.
     */
    public static void news(Context context, String newsUrl) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The builder above is simply discarded when there is no context.
        if (context == null) {
            return;
        }
        builder.setShowTitle(true);
        builder.setStartAnimations(context, R.anim.slide_up, R.anim.slide_up_hold);
        builder.setExitAnimations(context, R.anim.slide_down_hold, R.anim.slide_down);
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        try {
            // Without this package any browser that supports custom tabs could handle the intent.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(context, Uri.parse(newsUrl));
        } catch (ActivityNotFoundException ex) {
            newsChrome(context);
        }
    }

    private static void newsChrome(final Context context) {
        if (context == null) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("Install Chrome browser")
                .setMessage("Continue to  Read News Paper.Please Install Chrome")
                .setPositiveButton("YES! Install Chrome App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT
                        // with MULTIPLE_TASK opens it as a separate task each time.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Second attempt with a plain view intent and no flags.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")));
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
        alertDialog.show();
        // getButton returns the buttons only after show(), so both colours are set after the
        // dialog is displayed.
        Button negbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negbutton.setTextColor(Color.parseColor("#FF4081"));
        Button posbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        posbutton.setTextColor(Color.parseColor("#FF4081"));
    }

}

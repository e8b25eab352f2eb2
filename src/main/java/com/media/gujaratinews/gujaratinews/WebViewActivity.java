/*
 * Loads the page named by a string resource into a WebView with JavaScript on, keeping followed
 * links inside the view so that the back key walks the page history before it closes the screen.
 */
package com.media.gujaratinews.gujaratinews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy-policy page (R.string.privacy_policy_url) in a WebView.
 */
public class WebViewActivity extends AppCompatActivity {

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        webView = findViewById(R.id.policy_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, so back can walk them.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.privacy_policy_url));
        findViewById(R.id.policy_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first page loaded, so back there finishes the activity; after
        // a followed link it steps back one page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}

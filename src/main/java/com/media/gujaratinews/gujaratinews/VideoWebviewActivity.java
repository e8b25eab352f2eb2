/*
 * Opens the address from the "video" intent extra in a WebView with JavaScript enabled, keeps
 * every followed link inside that view, and strips a toolbar element once each page finishes
 * loading. Leaving through the back arrow or the back key resumes the shared audio player before
 * the activity closes.
 */
package com.media.gujaratinews.gujaratinews;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class VideoWebviewActivity extends AppCompatActivity {

    WebView webView;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_web_view);

        webView = findViewById(R.id.recent_web_view);
        progressBar = findViewById(R.id.recent_progress);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);

        TextView title = findViewById(R.id.recent_title);
        title.setText(getString(R.string.recent_news_videos));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new MyBrowser());

        progressBar.setVisibility(View.VISIBLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The load happens only on KitKat or later, and requireNonNull throws if the extra is
            // absent.
            webView.loadUrl(Objects.requireNonNull(getIntent().getStringExtra("video")));
        }

        View back = findViewById(R.id.recent_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayerManager.getSharedInstance(VideoWebviewActivity.this).resumePlayer();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history, and only closes the activity when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AudioPlayerManager.getSharedInstance(VideoWebviewActivity.this).resumePlayer();
            finish();
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps every link inside this WebView
            // rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After every page load, a script removes the first element with role="toolbar". If
            // there is none, the script fails inside the page, and the spinner is still hidden.
            webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            progressBar.setVisibility(View.GONE);
        }
    }

}

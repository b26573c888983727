/*
 * Loads the intent's URL in a WebView below a toolbar whose navigation icon finishes the activity.
 */
package com.telmero.feng.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telmero.feng.R;

/**
 * Shows a web page in the app: extras "title" (toolbar) and "url".
 */
public class Activity_Webview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // JavaScript is off by default in WebView and is turned on here for pages that need it.
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient keeps clicked links in this WebView instead of opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

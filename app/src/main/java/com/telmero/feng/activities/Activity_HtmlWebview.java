/*
 * Shows an HTML string under a toolbar title and a heading taken from intent extras, reusing the
 * plain web view layout.
 */
package com.telmero.feng.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telmero.feng.R;

/**
 * Shows an HTML text: extras "title" (toolbar), "heading" and "html".
 */
public class Activity_HtmlWebview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView heading = findViewById(R.id.heading);
        heading.setText(getIntent().getStringExtra("heading"));
        // The heading view is shown here; Activity_Webview uses the same layout and leaves it
        // untouched.
        heading.setVisibility(View.VISIBLE);
        WebView webView = findViewById(R.id.webView);
        // The HTML is rendered from the string itself, so no network page is loaded; JavaScript
        // stays at WebView's default of disabled.
        webView.loadData(getIntent().getStringExtra("html"), "text/html; charset=utf-8", "UTF-8");
    }
}

/*
 * Opens one of two pages in a WebView, picked by the "wview" intent extra ignoring case: "terms"
 * loads a remote page and "privacy" loads a bundled asset file. Any other or missing value leaves
 * the screen blank.
 */
package com.prirono.adimatching;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class webview extends AppCompatActivity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Intent i = getIntent();
        String wview = i.getStringExtra("wview");
        if (wview != null && wview.equalsIgnoreCase("terms")) {
            // mWebView is set only in these two branches.
            mWebView = findViewById(R.id.webView);
            mWebView.loadUrl("http://portal.example/payment.html");
        } else if (wview != null && wview.equalsIgnoreCase("privacy")) {
            mWebView = findViewById(R.id.webView);
            mWebView.loadUrl("file:///android_asset/privacypolicy.html");
        }

    }

}

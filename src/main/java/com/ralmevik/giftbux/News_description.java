/*
 * Renders in a WebView the HTML string stored in preferences under save_html. It is read once in
 * onCreate, so a later save shows only the next time the screen opens, and close ends the screen.
 */
package com.ralmevik.giftbux;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.AppPrefs;

public class News_description extends AppCompatActivity {
    public WebView webView;
    public AppPrefs session;

    public void close(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_description);
        session = new AppPrefs(this);
        webView = findViewById(R.id.webviewid);
        webView.loadData(session.getPrefs().getString("save_html", ""), "text/html", "UTF-8");
    }
}

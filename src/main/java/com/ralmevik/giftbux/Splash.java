/*
 * Shows a splash while one geo-IP request runs, then opens Home_Activity for a logged-in user and
 * Google_Sigin otherwise. CountryInfoListener and SplashErrorListener receive the answer, while
 * the queue's finish listener does the navigation and closes the splash.
 */
package com.ralmevik.giftbux;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.CountryInfoListener;
import app.screens.SplashErrorListener;

import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    public AppPrefs prefs;
    public AppConfig config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = new AppPrefs(this);
        config = new AppConfig();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // moves on once the geo-IP answer or error is delivered, so country and IP are stored first
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<JSONObject>() {
            @Override
            public void onRequestFinished(Request<JSONObject> request) {
                startActivity(new Intent(Splash.this, prefs.isLoggedIn() ? Home_Activity.class : Google_Sigin.class));
                // finish takes the splash off the back stack.
                finish();
            }
        });
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, config.geoIpUrl, null, new CountryInfoListener(this), new SplashErrorListener(this)));
    }
}

/*
 * Shows a saved video page in a WebView while a 300-second countdown runs. When the countdown
 * finishes, it posts a reward request. On creation it also shows a StartApp ad, loads an
 * interstitial and fetches the user's balance for the toolbar. A progress dialog covers the screen
 * while pages load and while the balance request is pending. Every exit path cancels the countdown
 * so no reward is requested after leaving.
 */
package com.ralmevik.giftbux;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.screens.AppConfig;
import app.screens.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Youtubevideo extends AppCompatActivity {


    public WebView webView;
    public InterstitialAd interstitialAd;
    public AppPrefs account;
    public AppConfig appConfig;
    public ProgressDialog progressDialog;
    public CircularProgressBar progressRing;
    /**
     * Set to null after cancelling so the several exit paths can check it and skip a second
     * cancel.
     */
    public CountDownTimer countdownTimer ;
    public Toolbar toolbar;
    public TextView timerText;
    public StartAppAd startAppAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised with the literal id written here, then the splash ad is turned off before
        // the layout is set.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_youtubevideo);
        account = new AppPrefs(this);
        appConfig = new AppConfig();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false); // telling the screen not to close
        progressDialog.setMessage("Loading...");
        // transparent background for the progress dialog
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown until either the page load reaches 100 or the balance callback dismisses it.
        progressDialog.show();

        progressRing = findViewById(R.id.circularProgressBar);
        timerText = findViewById(R.id.circletextic);

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();


        webView = findViewById(R.id.webviewid);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Loads the link saved under "save_youtube_link", falling back to the site root when
        // nothing is stored.
        webView.loadUrl(account.getPrefs().getString("save_youtube_link", "https://www.youtube.com/"));

        webView.setWebChromeClient(new WebChromeClient() {
            // Any progress below 100 shows the dialog again, so each page navigated to blocks the
            // screen until it has fully loaded.
            public void onProgressChanged(WebView view, int progress) {

                if (progress < 100) {
                    progressDialog.show();
                }
                if (progress == 100) {
                    progressDialog.dismiss();

                }
            }
        });
        // A plain client keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        showToast("Please play this video and show it ! Other we are not pay you .");

        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, appConfig.bannerPlacementId);

        // Loaded with no listener, and nothing in this class calls show on it; onDestroy releases
        // it.
        interstitialAd.loadAd();

        // The timer starts at once, independent of whether the page has finished loading.
        startCountdown();
        fetchBalance();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the toolbar shows only the home button.
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the screen and cancels the timer so onFinish cannot send a reward request
        // afterwards.
        if (id == android.R.id.home) {
            finish();
            if(null != countdownTimer)
            {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

     public void testclick (View view)
     {
         showToast("test click");
     }

    @Override
    public void onBackPressed() {

        // Dismissed before leaving so the dialog window does not outlive the screen.
        progressDialog.dismiss();
        super.onBackPressed();

        if(null != countdownTimer)
        {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Posts the reward amount and source; only a reply with "error" true is shown to the user,
     * while success and malformed JSON stay silent.
     */
    public final void requestReward(final String rate, final String way) {

        StringRequest rateUpdate = new StringRequest(Request.Method.POST,
                appConfig.rateUpdateUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {



                        try {
                            progressDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("error")) {
                                showToast(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        showToast("" + error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", account.getEmail());
                params.put("points", rate);
                params.put("way", way);
                // Key names are sent exactly as written.
                params.put("locationa", account.getCountry());
                params.put("FCM_APP_ID",appConfig.clientId);
                params.put("password", account.getHash());
                return params;
            }
        };

        //Initializing request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Setting timeout
        rateUpdate.setRetryPolicy(new DefaultRetryPolicy(50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(rateUpdate);
    }

    /**
     * Posts the credentials and, on success, writes the "bdt" value, prefixed by spaces and a
     * symbol, into the coin view.
     */
    public void fetchBalance() {

        StringRequest balanceFetch = new StringRequest(Request.Method.POST,
                appConfig.userDataUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            progressDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");

                            if (!error) {

                                TextView coinView = findViewById(R.id.coinid);
                                coinView.setText(" \u09F3 " + jsonObject.getString("bdt"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        showToast("" + error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", account.getEmail());
                params.put("password", account.getHash());
                return params;
            }
        };

        //Initializing request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Setting timeout
        balanceFetch.setRetryPolicy(new DefaultRetryPolicy(50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(balanceFetch);
    }

    /**
     * The ring's maximum of 300 matches the 300000 ms duration counted in 1000 ms ticks. With
     * 299500 ms left, the text shows 299 and the ring is set to 299, draining toward zero.
     */
    public void startCountdown() {

        progressRing.setProgressMax(300f);

        countdownTimer = (new CountDownTimer(300000, 1000) {

            public void onTick(long millisUntilFinished) {

                timerText.setText("" + millisUntilFinished / 1000);
                long seconds = millisUntilFinished / 1000;
                progressRing.setProgress(seconds);
                Log.v("tag", "timer" + seconds);

            }

            public void onFinish() {

                timerText.setText("00");

                // The reward amount is read from "save_youtube_win_rate", defaulting to "0.01",
                // and sent as a string with the way "youtube_video".
                requestReward(account.getPrefs().getString("save_youtube_win_rate", "0.01"), "youtube_video");
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        // Also cancels the timer here, covering exits that do not pass through the back or home
        // handlers.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    public void showToast(String message) {

        // Long duration, and null messages become the text "null" through concatenation.
        Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show();

    }
}

/*
 * Login screen that saves the typed email and password into AppPrefs and opens Home_Activity
 * without checking them here. Math_Quiz and Menu_Ac later send these saved values as the email and
 * password form fields of their server requests. onCreate also starts the Audience Network SDK and
 * loads an interstitial that shows itself from onAdLoaded as soon as loading finishes. newacc
 * opens the sign-up screen.
 */
package com.ralmevik.giftbux;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.screens.AppConfig;
import app.screens.AppPrefs;

public class Login_Activity extends AppCompatActivity {
    public AppConfig config;
    public ProgressDialog loadingDialog;
    public InterstitialAd interstitialAd;

    /**
     * Takes the tapped View as its only argument and opens Singup_Activity with the slide
     * animation pair that the other screens also use.
     */
    public void newacc(View view) {
        startActivity(new Intent(this, Singup_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final AppPrefs session = new AppPrefs(this);
        config = new AppConfig();
        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        EditText email=findViewById(R.id.loginemailtextid);
        EditText password=findViewById(R.id.loginpasswordtextid);

            // Each tap replaces whatever email and password AppPrefs held before, after trimming
            // surrounding whitespace. Empty fields are saved as empty strings, and navigation to
            // Home_Activity still happens.
            findViewById(R.id.logingobutttonid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    session.setEmail(email.getText().toString().trim());
                    session.setHash(password.getText().toString().trim());
                    startActivity(new Intent(Login_Activity.this, Home_Activity.class));
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                }
            });

        // The SDK is initialized before the InterstitialAd below is created and asked to load.
        AudienceNetworkAds.initialize(this);

        // The interstitial uses config.bannerPlacementId as its placement id.
        interstitialAd = new InterstitialAd(this, config.bannerPlacementId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // Because show() is called from this callback, the interstitial appears as soon as
            // loading completes, with no user action.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // CacheFlag.ALL asks the SDK to cache all of the ad's assets during loading.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());

    }

    @Override
    public void onStart() {
        GoogleSignIn.getLastSignedInAccount(this);
        super.onStart();
    }
}

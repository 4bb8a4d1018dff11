/*
 * Account menu screen. loadProfile posts the saved email and password to config.userDataUrl and
 * fills the point, equal-value and referral text views from the reply. onCreate also requests a
 * Facebook native ad, whose NativeAdLoadListener receives this activity, and an interstitial that
 * shows itself once loaded. bindNativeAd inflates the native banner layout into
 * native_ad_container and registers the title and call-to-action for clicks. The View-taking
 * handlers open other screens or external links, and onDestroy releases both ads.
 */
package com.ralmevik.giftbux;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.NativeAdLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Menu_Ac extends AppCompatActivity {
    public Toolbar toolbar;
    public AppPrefs user;
    public AppConfig config;
    public TextView usdText;
    public TextView coinText;
    public TextView referText;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public NativeAd nativeAd;
    /**
     * Unregisters the ad from any view it was bound to before, so it can be registered again on
     * the newly inflated layout.
     */
    public final void bindNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // AdOptionsView is built from the ad and its NativeAdLayout. ad_choices_container is
        // cleared first, so exactly one options view sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // When the ad has no call to action, the button is hidden with INVISIBLE, which keeps its
        // space in the layout; its text is set in both cases.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button go into the clickable list. The body,
        // social context and sponsored label do not respond to clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public InterstitialAd interstitialAd;

    public void invite(View view) {
        startActivity(new Intent(this, Invite_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void leader(View view) {
        startActivity(new Intent(this,Top_Quizer.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_);
        user = new AppPrefs(this);
        config = new AppConfig();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the toolbar did not become the action bar. The up arrow enabled
        // here is handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        usdText = findViewById(R.id.usdid);
        coinText = findViewById(R.id.cointextid);
        referText = findViewById(R.id.referid);
        // The profile request is queued before any ad work, and its callback fills the three text
        // views found just above.
        loadProfile();

        // 1 Create an ad.
        nativeAd = new NativeAd(this, config.adPlacementId);
        // 2 Create a listener for the ad
        NativeAdLoadListener listener = new NativeAdLoadListener(this);
        // 3 Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());


        // The SDK is initialized after the native ad request and before the interstitial is
        // created.
        AudienceNetworkAds.initialize(this);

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

            // Showing from this callback makes the interstitial appear as soon as it finishes
            // loading.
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

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());

    }

    @Override
    public void onDestroy() {
        // Both ads are destroyed with the activity. The null checks matter only if onCreate ended
        // before creating them.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding anything to the menu; the only toolbar action handled is the
        // home arrow below.
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // android.R.id.home is the toolbar's up arrow. It finishes this screen and does not
            // navigate to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);


    }

    public void redeem(View view) {
        startActivity(new Intent(this, Withdrow.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    /**
     * Opens the Telegram link saved in AppPrefs in any app that handles that URL. startActivity
     * throws ActivityNotFoundException if no app can handle it.
     */
    public void telegram(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_VIEW);
        shareIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        shareIntent.setData(Uri.parse(user.getTelegram()));
        startActivity(shareIntent);
    }

    public void youtube(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_VIEW);
        shareIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Reads the preference key youutube exactly as spelled, and falls back to a default
        // YouTube address when it is not set.
        shareIntent.setData(Uri.parse(user.getPrefs().getString("youutube","http://youtube.com/")));
        startActivity(shareIntent);
    }

    /**
     * A reply with error true leaves the text views unchanged. A missing key throws a
     * JSONException, which is only printed. Views filled before that key keep their new text; for
     * example, if poin exists but equal is missing, only the coin text changes.
     */
    public void loadProfile() {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, config.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {


                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        ////  coin text valu
                        coinText.setText(jsonObject.getString("poin"));
                        usdText.setText(jsonObject.getString("equal"));
                        referText.setText(jsonObject.getString("t_referral_join"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast shows the VolleyError's string form.
                Toast.makeText(Menu_Ac.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("email", user.getEmail());
                parmas.put("password", user.getHash());
                return parmas;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Same policy as the quiz requests: a 50 second timeout, one retry and no growth in
        // backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }


}

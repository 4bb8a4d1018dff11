/*
 * Lets a user redeem their balance for a chosen payout method. On creation it loads and shows two
 * interstitial ads, then fetches the balance from the server behind a non-cancelable progress
 * dialog. Each payout button compares the cached balance with that option's minimum. It then opens
 * a full-screen form for the account number or shows an error. Submitting posts the request and
 * shows the server's message in an alert built from the shared builder. A successful redeem also
 * refreshes the balance.
 */
package com.ralmevik.giftbux;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.WithdrawCancelListener;
import app.screens.WithdrawExitListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Withdrow extends AppCompatActivity {

    /**
     * Supplies the email and hash that every POST body in this class sends for authentication.
     */
    public AppPrefs account;
    public AppConfig appConfig;
    public ProgressDialog progressDialog;
    /**
     * One builder is reused for every alert, so each use must set icon, message, title, cancelable
     * flag and positive button again. Anything left unset would carry over from the previous
     * alert.
     */
    public AlertDialog.Builder dialogBuilder;

    public InterstitialAd interstitialAd;
    public StartAppAd startAppAd;

    /**
     * Starts at 0, so every redeem button shows the minimum-balance error until a balance fetch
     * succeeds and overwrites it.
     */
    public double balance = 0;
    public TextView coinText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrow_activity);

        appConfig = new AppConfig();
        account = new AppPrefs(this);

        // The StartApp id comes from AppConfig here; the ad below is requested and shown straight
        // away while the screen is still being built.
        StartAppSDK.init(this, appConfig.appId, true);

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();


        dialogBuilder = new AlertDialog.Builder(this);
        // Non-cancelable, so the user cannot dismiss it by back or tapping outside; only the fetch
        // or redeem callbacks dismiss it.
        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false); // telling the screen not to close
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);//telling the window to show on bottom

        // transparent background for the progress dialog
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Volley delivers the response on the main thread after onCreate returns, so coinText,
        // assigned a few lines below, is already set when the callback writes to it.
        fetchBalance();



        coinText = findViewById(R.id.cointextid);

        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(
                this,
                appConfig.bannerPlacementId);

        // Shows the interstitial the moment it finishes loading; every other callback is empty, so
        // a load error simply leaves no ad on screen.
        InterstitialAdListener interstitialeAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) { }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }

            @Override
            public void onInterstitialDisplayed(Ad ad) { }

            @Override
            public void onInterstitialDismissed(Ad ad) { }
        };

        // The listener must be attached in this load config, because that is the only place it
        // reaches the ad.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialeAdListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());




    }

    public void cloase(View v) {

        finish();
    }

    /**
     * Every payout handler works the same way: it checks the cached balance against a fixed
     * minimum and passes the method and amount as strings. With a balance of 7.5, the 5 tier opens
     * the form and the 10 tier shows the error.
     */
    public void gcash5(View v) {

        if(balance >= 5 ) {
            showRedeemDialog("GCash", "5");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void gcash10(View v) {


        if(balance >= 10 ) {
            showRedeemDialog("GCash", "10");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    /**
     * Despite the name, this checks a minimum of 5 and sends the amount 5.
     */
    public void pay20(View v) {

        if(balance >= 5 ) {
            showRedeemDialog("Paypal", "5");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void pay30(View v) {

        if(balance >= 10 ) {
            showRedeemDialog("Paypal", "10");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void paytm20(View v) {

        if(balance >= 5 ) {
            showRedeemDialog("paytm", "5");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void paytm30(View v) {

        if(balance >= 10 ) {
            showRedeemDialog("paytm", "10");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    /**
     * These tiers need 25 and 50, the highest thresholds here; a balance of 30 passes the first
     * and fails the second.
     */
    public void play20(View v) {

        if(balance >= 25 ) {
            showRedeemDialog("Play Consol", "25");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void play30(View v) {

        if(balance >= 50 ) {
            showRedeemDialog("Play Consol", "50");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void amg20(View v) {

        if(balance >= 25 ) {
            showRedeemDialog("Amzone", "25");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void amg30(View v) {

        if(balance >= 50 ) {
            showRedeemDialog("Amzone", "50");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    /**
     * Single-tier options with their own minimums of 20 and 30.
     */
    public void freefire20(View v) {

        if(balance >= 20 ) {
            showRedeemDialog("Free Fire", "20");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void pubguc(View v) {

        if(balance >= 30 ) {
            showRedeemDialog("Pubg", "30");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void bkash20(View v) {

        if(balance >= 5 ) {
            showRedeemDialog("Bkash", "5");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void bkash30(View v) {

        if(balance >= 10 ) {
            showRedeemDialog("Bkash", "10");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void zcash5(View v) {

        if(balance >= 5 ) {
            showRedeemDialog("JCash", "5");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }

    public void zcash10(View v) {

        if(balance >= 10 ) {
            showRedeemDialog("JCash", "10");
        }
        else showErrorDialog("You Have not reached the minimum balance to redeem your gift .");
    }


    /**
     * Builds a fresh full-screen dialog on each call; the amount string is later sent unchanged as
     * the points field of the redeem request.
     */
    public final void showRedeemDialog(final String whereToSent, final String redeemAmount) {

        // Dismissed first so the bottom progress dialog does not sit over the form.
        progressDialog.dismiss();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.reddem_data);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText paymentInput =  dialog.findViewById(R.id.paymentnumberid2);
        ImageView imageView =  dialog.findViewById(R.id.imageid);

        // Only these four method strings change the icon and hint; every other method keeps the
        // defaults from the layout.
        if (whereToSent.equals("Paypal")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.paypal_ic));
            paymentInput.setHint("Paypal Email ");
        } else if (whereToSent.equals("Amzone")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.amazon_icon));
            paymentInput.setHint("Amazon Email");

        } else if (whereToSent.equals("Bitcoin")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.bitcoin_ic));
            paymentInput.setHint("Coinbase Email");
        } else if (whereToSent.equals("Bkash")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.bkash_ic));
            paymentInput.setHint("Bkash Number");
        }




        dialog.findViewById(R.id.paymentrequestsent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed, so input that is only spaces counts as empty and keeps the dialog open
                // with an error on the field.
                String entryResult = paymentInput.getText().toString().trim();

                if (entryResult.isEmpty()) {
                    paymentInput.setError(" Entry your Account Number");
                    paymentInput.requestFocus();
                } else {

                    // The form closes and the progress dialog returns before the request, and the
                    // response or error callback is what dismisses it.
                    dialog.dismiss();
                    progressDialog.show();

                    submitRedeem(entryResult, redeemAmount, whereToSent);
                }

            }
        });

        // Closing submits nothing and leaves the progress dialog dismissed.
        dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Not cancelable, so only the submit or close button ends the form.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the redeem as form fields and expects a JSON object with a boolean "error" and a
     * "message" string; each outcome ends in a bottom-aligned alert.
     */
    public void submitRedeem(final String paymentNumber, final String cost, final String method) {

        StringRequest redeemRequest = new StringRequest(Request.Method.POST,
                appConfig.paymentRequestUrl,
                new WithdrawDialogHandler() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            boolean error = jsonObject.getBoolean("error");

                            if (!error) {
                                // Refreshes the cached balance so later threshold checks use the
                                // amount left after the redeem.
                                fetchBalance();

                                dialogBuilder.setIcon(R.drawable.bell_ic);
                                dialogBuilder.setMessage(jsonObject.getString("message"));
                                dialogBuilder.setTitle(" Thanks... !");
                                dialogBuilder.setCancelable(false);

                                // The listener receives the handler itself, whose activity field
                                // refers to this screen.
                                dialogBuilder.setPositiveButton("ok",new WithdrawExitListener(this));

                                AlertDialog alertDialog = dialogBuilder.create();
                                alertDialog.show();

                                alertDialog.getWindow().setGravity(Gravity.BOTTOM);

                            } else {

                                dialogBuilder.setIcon(R.drawable.bell_ic);
                                dialogBuilder.setMessage(jsonObject.getString("message"));
                                dialogBuilder.setTitle(" Sorry... !");
                                dialogBuilder.setCancelable(false);

                                dialogBuilder.setPositiveButton("ok",new WithdrawCancelListener(this));

                                AlertDialog alertDialog = dialogBuilder.create();
                                alertDialog.show();

                                alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                            }

                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks "error" or "message", lands here
                            // and shows the raw exception text.
                            e.printStackTrace();
                            showErrorDialog(e.toString());
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or server failure, the alert's ok button also finishes the
                        // screen, unlike the generic error dialog.
                        progressDialog.dismiss();
                        dialogBuilder.setIcon(R.drawable.bell_ic);
                        dialogBuilder.setMessage(error.toString());
                        dialogBuilder.setTitle(" Oops... !");
                        dialogBuilder.setCancelable(false);

                        dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                finish();

                            }
                        });

                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.show();

                        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("email", account.getEmail());
                params.put("password", account.getHash());
                params.put("paying_account", paymentNumber);
                params.put("points", cost);
                params.put("method", method);
                return params;
            }
        };
         //Initializing request queue
         RequestQueue requestQueue = Volley.newRequestQueue(this);

        //Setting timeout
        redeemRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(redeemRequest);
    }

    /**
     * The redeem listener whose alerts hand this screen to WithdrawExitListener or WithdrawCancelListener.
     */
    public abstract class WithdrawDialogHandler implements Response.Listener<String> {
        /**
         * Captures the enclosing screen so code that only holds the listener can still reach it.
         */
        public final Withdrow activity = Withdrow.this;
    }

    /**
     * Posts the credentials and, on success, updates both the shown coin text and the cached
     * balance from the "bdt" field.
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

                            // When the server reports an error, balance and text stay as they were
                            // and no alert is shown.
                            if (!error) {

                                coinText.setText(jsonObject.getString("bdt"));
                                // The same string is displayed and parsed, so "12.5" appears as is
                                // and sets balance to 12.5, which passes the 5 and 10 tiers.
                                balance =  Double.parseDouble(jsonObject.getString("bdt"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showErrorDialog(e.toString());
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog.dismiss();
                        // Dismisses the loading dialog first so the error alert is not hidden
                        // behind it.
                        showErrorDialog(error.toString());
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

    public final void showErrorDialog(String message) {

        dialogBuilder.setIcon(R.drawable.bell_ic);
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null.
        dialogBuilder.setMessage("" + message);
        dialogBuilder.setTitle(" Oops... !");
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        // Gravity is applied after show, once the dialog's window is in use, pinning the alert to
        // the bottom of the screen.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}

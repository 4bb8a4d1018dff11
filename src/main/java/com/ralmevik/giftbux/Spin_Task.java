/*
 * Runs the spin menu screen. On create it starts two independent POST requests. loadOffers reads
 * which of the three spin games the server enables and stores a "how_work" value through
 * setYoutube. loadPoints fetches the user's points with the saved email and hash. A progress
 * dialog covers the screen until the points reply or its error arrives. spin1 to spin3 open Spin1,
 * Spin2 or Spin3 only when the matching flag is set, and otherwise show an error alert. When
 * apiConfig.isVpnConnected returns false, a notice appears whose buttons both close the screen.
 */
package com.ralmevik.giftbux;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.banner.Mrec;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.screens.AppConfig;
import app.screens.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Spin_Task extends AppCompatActivity {
    public AppPrefs sessionManager;
    public AppConfig apiConfig;
    public ProgressDialog progressDialog;
    public AlertDialog.Builder alertBuilder;
    /**
     * The flags start false and change only in the loadOffers reply. Taps before that reply
     * arrives therefore get the "not available" alert.
     */
    public boolean spin1Enabled=false;
    public boolean spin2Enabled=false;
    public boolean spin3Enabled=false;

/**
 * Filled with the "poin" value from loadPoints.
 */
public TextView pointsText;

    public void back(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {super.onCreate(savedInstanceState);
        // sessionManager must exist before loadPoints, because loadPoints' getParams reads the
        // email and hash from it.
        setContentView(R.layout.activity_spin__task);
        sessionManager=new AppPrefs(this);
        apiConfig=new AppConfig();

        pointsText=findViewById(R.id.cointextid);

        progressDialog = new ProgressDialog(Spin_Task.this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only loadPoints' callbacks dismiss this dialog. A slow or failed loadOffers does not
        // hold it open.
        progressDialog.show();
        loadOffers();
        loadPoints();

        // The notice's buttons end the activity, but the screen below keeps loading and the
        // requests already queued still run.
        if(!apiConfig.isVpnConnected(Spin_Task.this)){
            showNotice("This Offer Not Available on your Country .Used VPN And Selected US or UK");
        }
        // Created after showNotice, which builds its own builder. showError, which uses this one,
        // is only reached from taps after onCreate.
        alertBuilder = new AlertDialog.Builder(Spin_Task.this);

        RelativeLayout layout = findViewById(R.id.mainLayout);

        // The Mrec ad view is attached to the bottom centre of mainLayout at wrap-content size.
        Mrec mrecAd = new Mrec(this);

// Set up the layout parameters
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

// Add the ad to your layout
        layout.addView(mrecAd, params);

    }
    /**
     * These handlers take a View so they match Android's onClick signature. The flag decides
     * between starting Spin1 with the slide animation and showing the error alert.
     */
    public void spin1(View view) {
        if(spin1Enabled){
            startActivity(new Intent(Spin_Task.this, Spin1.class));
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        }
        else {
            showError("This offer not available at this Moment.");
        }

    }

    public void spin2(View view) {
        if(spin2Enabled){
            startActivity(new Intent(Spin_Task.this, Spin2.class));
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        }
        else {
            showError("This offer not available at this Moment.");
        }


    }

    public void spin3(View view) {
        if(spin3Enabled){
            startActivity(new Intent(Spin_Task.this, Spin3.class));
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        }
        else {
            showError("This offer not available at this Moment.");
        }

    }

    /**
     * Posts the single parameter mp=OK to appApiUrl. The reply must carry a "Notice" array of
     * objects that are matched by "name".
     */
    public void loadOffers() {

        Request<String> stringRequest = new StringRequest(Request.Method.POST, apiConfig.appApiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject newObject = new JSONObject(response);
                    JSONArray jsonArray = newObject.getJSONArray("Notice");
                    // Entries are scanned in order. If more than one entry has this package name,
                    // the last one's values win.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Only the entry whose "name" is this package is applied. A missing key
                        // throws and leaves the flags set by earlier entries.
                        if(jsonObject.getString("name").equals("com.ralmevik.giftbux")){
                            sessionManager.setYoutube(jsonObject.getString("how_work"));
                            // The comparison is on the exact string "1". Any other value, such as
                            // "0" or "yes", turns the game off.
                            if(jsonObject.getString("spin_on1").equals("1")){
                                spin1Enabled = true;
                            }
                            else {
                                spin1Enabled = false;
                            }
                            if(jsonObject.getString("spin_on2").equals("1")){
                                spin2Enabled = true;
                            }
                            else {
                                spin2Enabled = false;
                            }
                            if(jsonObject.getString("spin_on3").equals("1")){
                                spin3Enabled = true;
                            }
                            else {
                                spin3Enabled = false;
                            }




                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure shows a toast and logs it, and the three flags stay false.
                Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();
                Log.v("tag","err"+error);
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mp", "OK");
                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // This uses the same 50,000 ms timeout and single retry as loadPoints.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }
    // load user ponits
    public void loadPoints() {
        // Posts the saved email and hash to userDataUrl. The reply's "error" flag decides whether
        // "poin" is shown.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, apiConfig.userDataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so an unreadable reply still clears the spinner.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    if (!error) {
                        // When "error" is true, the points label keeps its layout text and no
                        // message is shown.
                        pointsText.setText(jsonObject.getString("poin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only clear the spinner. No message is shown and the points label
                // is left unchanged.
                progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", sessionManager.getEmail());
                // The value from getHash is sent under the key "password".
                params.put("password", sessionManager.getHash());
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }


    /**
     * The notice is cancelable, so a back press or an outside tap dismisses it without finishing
     * the screen. Only its two buttons call finish.
     */
    public void showNotice(String notice){
        AlertDialog.Builder alert = new AlertDialog.Builder(Spin_Task.this);
        alert.setIcon(R.drawable.bell_ic);
        alert.setMessage(" "+notice);
        alert.setTitle("  Notice !");
        alert.setCancelable(true);

        // Both buttons run the same dismiss-and-finish code, so "Ok" and "Not Now" have the same
        // effect.
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        alert.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                finish();
            }
        });
        alert.show();

    }
    /**
     * Reuses the shared alertBuilder, so each call overwrites its icon, message and buttons before
     * building a new dialog.
     */
    public final void showError(String msg) {
        alertBuilder.setIcon(R.drawable.bell_ic);
        alertBuilder.setMessage("" + msg);
        alertBuilder.setTitle(" Oops... !");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
        // Gravity is applied to the window after show, which places the alert at the bottom of the
        // screen.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}

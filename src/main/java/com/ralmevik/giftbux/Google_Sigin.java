/*
 * Signs the user in with a Google account, stores its email and id in the session, and checks them
 * against the login endpoint with a Volley form POST. A non-cancelable progress dialog covers the
 * request, and both the response path and the error path dismiss it. An error-free answer opens
 * Home_Activity and finishes this screen. A server error or a request failure shows an alert built
 * on one shared AlertDialog.Builder. emailLogin is the separate route to Login_Activity.
 */
package com.ralmevik.giftbux;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.GoogleSignInCancelListener;
import app.screens.GoogleSignInDialogCancelListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google sign-in screen. The signed-in account's email and id (the hash, used as password) are
 * stored, checked at userLogin2.php, and Home_Activity logs in with them, or, for an account the
 * server does not know yet, asks for a refer code and registers it.
 */
public class Google_Sigin extends AppCompatActivity {
    public AppPrefs session;
    public AppConfig config;
    public ProgressDialog progressDialog;
    /**
     * Reused for every alert; each use sets the icon, message, title and button again, overwriting
     * the last values.
     */
    public AlertDialog.Builder alertBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_sigin);
        session = new AppPrefs(this);
        config = new AppConfig();
        alertBuilder = new AlertDialog.Builder(this);
        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        // The dialog is not cancelable, so it stays until a response or an error dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.googlesigninid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignInAccount account = GoogleSignIn.signIn(Google_Sigin.this);
                // The email and id are saved before the server check, so the session holds them
                // even when the login is refused.
                session.setEmail(account.getEmail());
                // The account id is stored as the hash and sent as the password below.
                session.setHash(account.getId());
                progressDialog.show();
                loginUser(account.getEmail(), account.getId());
            }
        });
    }

    public void emailLogin(View view) {
        startActivity(new Intent(this, Login_Activity.class));
        // The same slide pair is used after a successful login.
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void loginUser(final String email, final String password) {
        // Method 1 is Volley's POST.
        Request<String> login = new StringRequest(1, config.login2Url, new SignInDialogHandler() {
            @Override
            public void onResponse(String result) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.getBoolean("error")) {
                        startActivity(new Intent(Google_Sigin.this, Home_Activity.class));
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                        // finish removes this screen, so pressing back from Home_Activity does not
                        // return to sign-in.
                        finish();
                    } else {
                        alertBuilder.setIcon(R.drawable.bell_ic);
                        // The server's own message field becomes the alert text.
                        alertBuilder.setMessage(jsonObject.getString("message"));
                        alertBuilder.setTitle(" Oops... !");
                        alertBuilder.setCancelable(false);
                        // Here this is the SignInDialogHandler; the listener reaches the screen
                        // through its activity field.
                        alertBuilder.setPositiveButton("ok", new GoogleSignInCancelListener(this));
                        alertBuilder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new SignInAlertHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                alertBuilder.setIcon(R.drawable.bell_ic);
                // Shows the VolleyError's string form, such as a timeout or a no-connection error.
                alertBuilder.setMessage("" + error);
                alertBuilder.setTitle(" Oops... !");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton("ok", new GoogleSignInDialogCancelListener(this));
                alertBuilder.show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The timeout is 50000 ms with one retry, and the 1.0 backoff doubles the retry's timeout
        // to 100000 ms.
        login.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(login);
    }

    /**
     * The login listener whose error alert hands this screen to GoogleSignInCancelListener.
     */
    public abstract class SignInDialogHandler implements Response.Listener<String> {
        public final Google_Sigin activity = Google_Sigin.this;
    }

    /**
     * The request-error listener whose alert hands this screen to GoogleSignInDialogCancelListener.
     */
    public abstract class SignInAlertHandler implements Response.ErrorListener {
        public final Google_Sigin activity = Google_Sigin.this;
    }
}

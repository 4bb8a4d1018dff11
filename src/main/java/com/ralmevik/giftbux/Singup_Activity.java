/*
 * Runs the registration screen. validateForm checks the form fields one at a time and shows the
 * first problem on its field. When all checks pass, it opens a dialog that asks for a referral
 * code. Submitting that code calls registerUser, which posts the fields and the device's
 * ANDROID_ID to apiConfig.registerUrl through Volley while a progress dialog blocks the screen. On
 * success the reply opens Login_Activity and closes this screen. On a server-reported error the
 * reply shows the server's message in an alert. On a network error, or a reply that cannot be
 * read, it shows a toast.
 */
package com.ralmevik.giftbux;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.screens.AppConfig;
import app.screens.SignupCancelListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Singup_Activity extends AppCompatActivity {

    /**
     * These fields are looked up in onCreate and stay null until then.
     */
    public EditText nameInput ,emailInput, passwordInput, confirmPasswordInput;
    public Button registerButton;
    public CheckBox termsCheckBox;
    public ProgressDialog progressDialog;

    public AppConfig apiConfig;
    /**
     * One builder is shared for every error alert that this screen shows.
     */
    public AlertDialog.Builder alertBuilder;
    /**
     * Only queues the request and returns. The progress dialog is shown by the caller and
     * dismissed by one of the two callbacks.
     */
    public void registerUser( final String email, final String password,final String fname, final String referCode) {

        // ANDROID_ID is read once per call and captured by getParams below, where it is sent as
        // "fcmee".
        final String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        Request<String> stringRequest = new StringRequest(Request.Method.POST, apiConfig.registerUrl, new SignupDialogHandler() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissing first means the spinner closes even when parsing then fails.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // If "error" is missing, getBoolean throws and control lands in the catch,
                    // which shows the parse error.
                    boolean error = jsonObject.getBoolean("error");

                    // For a false "error", the login screen is started before finish, so the user
                    // lands on login and not on the screen below this one.
                    if (!error) {
                        Toast.makeText(Singup_Activity.this, " Account create Successful  ", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Singup_Activity.this, Login_Activity.class));
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                        finish();
                    }else {
                        alertBuilder.setIcon(R.drawable.bell_ic);
                        alertBuilder.setMessage(jsonObject.getString("message"));
                        alertBuilder.setTitle(" Oops... !");
                        alertBuilder.setCancelable(false);
                        // Inside this anonymous listener, this is the SignupDialogHandler
                        // instance, not the activity. Its activity field is how that listener can
                        // reach the screen.
                        alertBuilder.setPositiveButton("ok",new SignupCancelListener(this));
                        alertBuilder.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The exception text itself is shown to the user.
                    Toast.makeText(Singup_Activity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts end here, after the retry policy below is spent.
                progressDialog.dismiss();
                Toast.makeText(Singup_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        })

        {

            @Override
            public Map<String, String> getParams() {
                // A new map is built each time Volley asks for the body, so the values are the
                // ones captured when registerUser was called.
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", email);
                params.put("password", password);
                params.put("fcmee", deviceId);
                params.put("fname", fname);
                params.put("refer", referCode);
                return params;
            }
        };

        // A new queue is created for every registration attempt.
        RequestQueue requestQueue = Volley.newRequestQueue(Singup_Activity.this);
        // This means a 50,000 ms timeout, one retry, and a backoff multiplier of 1.0, so a retry
        // waits as long again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * The registration listener whose error alert hands this screen to SignupCancelListener.
     */
    public abstract class SignupDialogHandler implements Response.Listener<String> {
        /**
         * Captures the enclosing activity when the handler is created, so code that only holds the
         * handler can still reach this screen.
         */
        public final Singup_Activity activity = Singup_Activity.this;
    }

    /**
     * Finishing returns to whatever screen lies below this one, without sending anything.
     */
    public void login(View view) {

        finish();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singup);
        apiConfig = new AppConfig();
        alertBuilder = new AlertDialog.Builder(Singup_Activity.this);


        nameInput = findViewById(R.id.singupusernametextid);
        emailInput = findViewById(R.id.singupemailtextid);
        passwordInput = findViewById(R.id.password1);
        confirmPasswordInput = findViewById(R.id.password2);
        termsCheckBox = findViewById(R.id.checkboxid);
        registerButton = findViewById(R.id.registerbuttonid);


        // The progress dialog is not cancelable and has a transparent window background. Only the
        // request callbacks close it.
        progressDialog = new ProgressDialog(Singup_Activity.this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        registerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                validateForm();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one error shows per
     * tap. Input is trimmed first. For example, " abc12 " becomes "abc12" with 5 characters and
     * fails the 6-character minimum.
     */
    public void validateForm() {

        // Get the inputs
        final String fname = nameInput.getText().toString().trim();
        final String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInput.getText().toString().trim();


        // Validate inputs

        if (fname.isEmpty()) {
            nameInput.setError(" Entry your name");
            nameInput.requestFocus();
        }
        else if (email.isEmpty()) {
            emailInput.setError(" Entry your Email  ");
            emailInput.requestFocus();
        }
        else if (password.isEmpty()) {
            passwordInput.setError(" Entry your password  ");
            passwordInput.requestFocus();
        }
        else if (password.length() < 6) {
            // This check runs only after the empty check has passed, so an empty password gets the
            // "Entry" message, not this one.
            passwordInput.setError(" At last 6 digit password  ");
            passwordInput.requestFocus();
        }
        else if (confirmPassword.isEmpty()) {
            confirmPasswordInput.setError(" Entry confrim password ");
            confirmPasswordInput.requestFocus();
        }
        else if (confirmPassword.length() < 6) {
            confirmPasswordInput.setError(" At last 6 digit password ");
            confirmPasswordInput.requestFocus();
        }
        else if (!confirmPassword.equals(password)) {
            // Matching is compared on the trimmed values, so passwords that differ only by outer
            // spaces are accepted.
            confirmPasswordInput.setError(" Password not match ");
            confirmPasswordInput.requestFocus();
        }
        else if (!termsCheckBox.isChecked()) {
            // The terms box is checked last, so its toast appears only when every text field is
            // already valid.
            Toast.makeText(Singup_Activity.this, " Accept Terms And Condition.\u0964", Toast.LENGTH_SHORT).show();
        }
        else {
            // Each tap that passes validation builds a new referral dialog.
            final Dialog dialog = new Dialog(Singup_Activity.this);
            dialog.setContentView(R.layout.refer_input);
            dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final EditText referInput=dialog.findViewById(R.id.referinput);

            View closeButton=dialog.findViewById(R.id.closid);
            View submitButton=dialog.findViewById(R.id.submitid);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String referCode = referInput.getText().toString().trim();

                    // A referral code is required. An empty or all-space entry stops here, and
                    // nothing is sent.
                    if(referCode.isEmpty()){
                        referInput.setError(" Entry your Refer Code  ");
                        referInput.requestFocus();
                    }
                    else {
                        // The form fields are read again at submit time, and these values go to
                        // registerUser. They are not validated again.
                        String
                                email = emailInput.getText().toString().trim();
                        String
                                fname = nameInput.getText().toString().trim();
                        String
                                password = passwordInput.getText().toString().trim();
                        registerUser(email, password, fname ,referCode);
                        // Shown after the request is queued. Volley delivers its callbacks later
                        // on the main thread, so the later dismiss still finds this dialog
                        // showing.
                        progressDialog.show();
                    }
                }
            });

            closeButton.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    // Closing only hides the dialog. The validated form stays filled in, so the
                    // user can tap register again.
                    dialog.dismiss();

                }
            });
            // The dialog ignores back presses and outside taps, so it closes only through its
            // close button. The submit button leaves it open while the request runs.
            dialog.setCancelable(false);
            dialog.show();
        }


    }

}

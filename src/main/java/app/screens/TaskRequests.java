/*
 * Shared helpers for the earning screens. Two Volley form POSTs send the stored email and hash,
 * one for user data and one for points, and two factories build dialogs. Each request builds its
 * own RequestQueue and gets the same retry policy; responses go only to the listeners the caller
 * supplies. loadingDialog returns a dialog that is already shown, while waitDialog returns one the
 * caller wires up and shows.
 */
package app.screens;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmevik.giftbux.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The loading dialog, the user-data request, the score request and the wait dialog that the task, spin and list screens
 * share, in Math_Quiz's request shape.
 */
public class TaskRequests {

    public static void loadUserData(Activity activity, AppPrefs user, AppConfig config, Response.Listener<String> listener) {
        // An empty error listener drops failures, so the caller hears only about successful
        // responses.
        load(activity, user, config.userDataUrl, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Posts the session's email and password to url, as the screens' user-data requests do.
     */
    public static void load(Activity activity, final AppPrefs user, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Volley calls getParams when it builds the request body, so the email and hash are read
        // from user at send time, not when load is called.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("email", user.getEmail());
                // The stored hash goes under the password key.
                parmas.put("password", user.getHash());
                return parmas;
            }
        };
        // A fresh queue is made on every call; requests share nothing.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        // The timeout is 50000 ms with one retry. A backoff multiplier of 1.0 doubles the timeout
        // for the retry, so the worst case waits 50 s plus 100 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    public static void submitPoints(Activity activity, final AppPrefs user, final AppConfig config, final String points, final String way,
                                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Uses the same queue and retry pattern as load, but posts to rateUpdateUrl and also sends
        // the points, the way label, the stored country and the config's clientId.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, config.rateUpdateUrl, listener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("email", user.getEmail());
                parmas.put("points", points);
                parmas.put("way", way);
                parmas.put("locationa", user.getCountry());
                parmas.put("FCM_APP_ID", config.clientId);
                parmas.put("password", user.getHash());
                return parmas;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * The shown "Loading..." dialog the screens open with.
     */
    public static ProgressDialog loadingDialog(Activity activity) {
        ProgressDialog loadingDialog = new ProgressDialog(activity, R.style.Theme_MyDialog);
        // The dialog is cancelable, so the user can back out of it; callers dismiss it when their
        // response arrives.
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * The waiter_layout dialog showing the time left; the caller sets its close (closid) and shows it.
     */
    public static Dialog waitDialog(Activity activity, String left) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.waiter_layout);
        // The dialog fills the screen, and setCancelable(false) keeps back presses and outside
        // taps from closing it, so the closid view that the caller wires is the way out.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        TextView txt = dialog.findViewById(R.id.timer);
        // left is shown as given with " Left" appended, so "5 min" becomes "5 min Left".
        txt.setText(left + " Left");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }
}

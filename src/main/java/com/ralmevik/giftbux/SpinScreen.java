/*
 * Runs a prize wheel with ads: onCreate starts the StartApp SDK with a preloaded ad, shows the
 * subclass's count against config.batchSize and wires the play button. A tap picks a random sector
 * and rotates the wheel to it. When the animation ends, a win dialog opens whose button gets the
 * subclass's win listener and the sector label. loadSpinInfo fetches the user's data at start and
 * after each accepted submit. The subclass's user-data listener then passes that data to
 * waitDialog, which shows the points and any wait.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.TaskRequests;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the five spin wheels share: the wheel, the counter, the StartApp ads, the submit and the
 * user-data request. Each wheel gives its counter, its win-dialog listener and the user-data
 * listener whose wait dialog closes with its own exit listener.
 */
public abstract class SpinScreen extends AppCompatActivity {
    // The wheel's eight sectors, each 45 degrees; a turn of n sectors stops on SECTORS[n].
    public static final String[] SECTORS = {"5", "10", "15", "20", "25", "30", "40", "50"};
    /**
     * Holds the per-wheel counters that each subclass reads in getCount.
     */
    public AppPrefs sessionManager;
    public AppConfig config;
    public TextView countText;
    public TextView pointsText;
    public Button playButton;
    public ImageView wheel;
    /**
     * Assigned by Spin_play's countdown; the base class never assigns it.
     */
    public CountDownTimer countDownTimer;
    public StartAppAd startAppAd;

    public abstract int getCount();

    /**
     * Receives the win dialog and the winning sector label, such as 20; the dialog is not
     * cancelable, so the listener must dismiss it.
     */
    public abstract View.OnClickListener winListener(Dialog dialog, String tag);

    public abstract Response.Listener<String> userDataListener();

    public void showAd() {
        startAppAd.loadAd();
        startAppAd.showAd();
    }

    public void loadAd() {
        startAppAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_spin);
        sessionManager = new AppPrefs(this);
        config = new AppConfig();
        StartAppSDK.init(this, config.appId, true);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        wheel = findViewById(R.id.spinwheel);
        pointsText = findViewById(R.id.spinpoints);
        countText = findViewById(R.id.spincount);
        // Written once here; Spin_play rewrites it after each win.
        countText.setText(getCount() + "/" + config.batchSize);
        playButton = findViewById(R.id.playspin);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second tap while the wheel turns; the base class never makes the button
                // clickable again and leaves that to the win listener.
                playButton.setClickable(false);
                final int sector = new Random().nextInt(SECTORS.length);
                // 1800 degrees is five full turns, so the wheel ends at sector times 45: sector 3
                // gives 1935 degrees, resting at 135, which shows 20. Each spin starts again from
                // 0, so the angle does not depend on where the last spin stopped.
                RotateAnimation rotate = new RotateAnimation(0, 1800 + sector * 45,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(3000);
                // Keeps the wheel at its final angle after the animation instead of letting it
                // return to the start.
                rotate.setFillAfter(true);
                rotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showWinDialog(SECTORS[sector]);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                wheel.startAnimation(rotate);
            }
        });
        loadSpinInfo();
    }

    public void showWinDialog(String win) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        // Fills the screen over a transparent background, so only the layout's own content shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txt = dialog.findViewById(R.id.wincointext);
        txt.setText(" Congratulation \n you win " + win + " Point");
        dialog.findViewById(R.id.doubleid).setOnClickListener(winListener(dialog, win));
        // Back presses and outside touches do nothing, which leaves the doubleid button as the way
        // out.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void loadSpinInfo() {
        TaskRequests.loadUserData(this, sessionManager, config, userDataListener());
    }

    /**
     * Reads the user data: shows the points and, while the server reports a wait for waitField,
     * shows the wait dialog and returns it so the wheel can give its close button the exit
     * listener. Returns null when the spin can be claimed.
     */
    public Dialog waitDialog(String response, String waitField) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.getBoolean("error")) {
                pointsText.setText(jsonObject.getString("poin"));
                // Any value other than Claim is handed to TaskRequests.waitDialog.
                if (!jsonObject.getString(waitField).equals("Claim")) {
                    Dialog dialog = TaskRequests.waitDialog(this, jsonObject.getString(waitField));
                    dialog.show();
                    return dialog;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached when error is true or the body fails to parse, so a null result does not
        // always mean the spin is claimable.
        return null;
    }

    public void submitSpin(final String points, final String way) {
        TaskRequests.submitPoints(this, sessionManager, config, points, way, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.getBoolean("error")) {
                        // Reloads only on success, which refreshes the points and may open the
                        // wait dialog; an error answer or a network failure changes nothing.
                        loadSpinInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}

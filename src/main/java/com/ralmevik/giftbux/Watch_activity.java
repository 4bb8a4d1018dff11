/*
 * Earns points for watching a rewarded StartApp video: onCreate prepares the SDK, sets the
 * completion listener and loads the video, which plays as soon as it arrives. Finishing the video
 * shows the loading dialog and submits config.rewardPoints under watch_video, with
 * WatchResponseListener and WatchErrorListener handling the answer. handleSuccess toasts the
 * reward and reloads the user's data to refresh the point total, closing the loading dialog.
 */
package com.ralmevik.giftbux;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import app.screens.AppConfig;
import app.screens.AppPrefs;
import app.screens.TaskRequests;
import app.screens.WatchErrorListener;
import app.screens.WatchResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Watch_activity extends AppCompatActivity {
    public TextView pointsText;
    public ProgressDialog loadingDialog;
    public AppPrefs user;
    public AppConfig config;
    public StartAppAd startAppAd;

    public void showToast(String action) {
        Toast.makeText(this, ""+action, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_watch);
        user = new AppPrefs(this);
        config = new AppConfig();

        loadingDialog = TaskRequests.loadingDialog(this);
        pointsText = findViewById(R.id.watchpoints);
        StartAppSDK.init(this, config.appId, true);
        startAppAd = new StartAppAd(this);
        // Set before loading, so the completion of this video is heard.
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                loadingDialog.show();
                // The points go as a string, so the number is concatenated onto an empty string.
                TaskRequests.submitPoints(Watch_activity.this, user, config, "" + config.rewardPoints,
                        "watch_video", new WatchResponseListener(Watch_activity.this), new WatchErrorListener(Watch_activity.this));
            }
        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadingDialog.dismiss();
                // Shown as soon as it arrives, after the loading dialog is closed.
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                loadingDialog.dismiss();
                // Nothing is retried on failure; the user only sees the toast.
                showToast("Video not available, try again later");
            }
        });
    }

    public void handleSuccess() {
        showToast("You Got " + config.rewardPoints + " Poin");
        TaskRequests.loadUserData(this, user, config, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so the dialog opened on completion closes even if
                    // the body is not JSON.
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        // The total changes only when the server's error flag is false.
                        pointsText.setText(jsonObject.getString("poin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

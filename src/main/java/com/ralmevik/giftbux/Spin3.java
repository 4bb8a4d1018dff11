package com.ralmevik.giftbux;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.AppConfig;
import app.screens.AppPrefs;

public class Spin3 extends AppCompatActivity {
    public AppPrefs sessionManager;
    public AppConfig config;
    public TextView countText;
    public Button playButton;
    public CountDownTimer countDownTimer;

    public void showAd() {
    }

    public void loadAd() {
    }

    public void submitSpin(String points, String way) {
    }

    public class Spin3DialogHandler {
        public final Spin3 activity = Spin3.this;
    }
}

package com.ralmevik.giftbux;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.AppConfig;
import app.screens.AppPrefs;

public class Spin1 extends AppCompatActivity {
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

    public class Spin1DialogHandler {
        public final Spin1 activity = Spin1.this;
    }
}

package com.ralmevik.giftbux;

import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

public class Addition_Math extends AppCompatActivity {
    public CountDownTimer countDownTimer;

    public class AdditionDialogHandler {
        public final Addition_Math activity = Addition_Math.this;
    }
}

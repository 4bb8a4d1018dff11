package com.ralmevik.giftbux;

import androidx.appcompat.app.AppCompatActivity;

public class Watch_activity extends AppCompatActivity {
    public void handleSuccess() {
    }
}

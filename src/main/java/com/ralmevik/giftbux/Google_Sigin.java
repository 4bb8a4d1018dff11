package com.ralmevik.giftbux;

import androidx.appcompat.app.AppCompatActivity;

public class Google_Sigin extends AppCompatActivity {
    public class SignInDialogHandler {
    }

    public class SignInAlertHandler {
    }
}

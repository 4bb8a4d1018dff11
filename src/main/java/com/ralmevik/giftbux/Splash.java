package com.ralmevik.giftbux;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.AppPrefs;

public class Splash extends AppCompatActivity {
    public AppPrefs prefs;
}

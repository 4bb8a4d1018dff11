package com.ralmevik.giftbux;

import androidx.appcompat.app.AppCompatActivity;

public class News_description extends AppCompatActivity {
}

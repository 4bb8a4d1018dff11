package com.ralmevik.giftbux;

import androidx.appcompat.app.AppCompatActivity;

public class Read_News extends AppCompatActivity {
}

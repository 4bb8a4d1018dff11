package com.ralmevik.giftbux;

import androidx.appcompat.app.AppCompatActivity;

public class Top_Quizer extends AppCompatActivity {
}

package com.ralmevik.giftbux;

import androidx.appcompat.app.AppCompatActivity;

public class Scratch extends AppCompatActivity {
    public class ScratchDialogHandler {
        public final Scratch activity = Scratch.this;
    }
}

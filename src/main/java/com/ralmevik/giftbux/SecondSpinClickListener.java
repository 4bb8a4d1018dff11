package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;

/**
 * Handles the tap that confirms a spin on the Spin2 screen. It closes the dialog, calls
 * addSpinComplete2(1) and showAd, shows the count against batchSize, and locks the play button for
 * ten seconds through SecondSpinCountdown, which submits the spin afterwards.
 */
public class SecondSpinClickListener implements View.OnClickListener {
    public final Spin2 spin;
    public final Dialog dialog;
    public final String tag;

    public SecondSpinClickListener(Spin2 spin2,Dialog dialog,String tag) {
        this.spin=spin2;
        this.dialog=dialog;
        this.tag=tag;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.spin.sessionManager.addSpinComplete2(1);
        this.spin.showAd();
        this.spin.countText.setText(String.valueOf(this.spin.sessionManager.getSpinComplete2()) + "/" + this.spin.config.batchSize);
        this.spin.playButton.setClickable(false);
        // The window here is 10000 ms, longer than the 8000 ms that the plain and quiz listeners
        // use.
        this.spin.countDownTimer = new SecondSpinCountdown(this,10000, 1000).start();
    }
}

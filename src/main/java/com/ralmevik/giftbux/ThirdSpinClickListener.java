package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;

/**
 * Handles the tap that confirms a spin on the Spin3 screen. It closes the dialog, calls
 * addSpinComplete3(1) and showAd, shows the count against batchSize, and locks the play button for
 * ten seconds through ThirdSpinCountdown, which submits the spin afterwards.
 */
public class ThirdSpinClickListener implements View.OnClickListener {
    public final Spin3 spin;
    public final Dialog dialog;
    public final String tag;

     public ThirdSpinClickListener(Spin3 spin3,Dialog dialog,String tag) {
        this.spin=spin3;
        this.dialog=dialog;
        this.tag=tag;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.spin.sessionManager.addSpinComplete3(1);
        this.spin.showAd();
        this.spin.countText.setText(String.valueOf(this.spin.sessionManager.getSpinComplete3()) + "/" + this.spin.config.batchSize);
        this.spin.playButton.setClickable(false);
        // This is a 10000 ms window with 1000 ms ticks. The button is unclickable until onFinish.
        this.spin.countDownTimer= new ThirdSpinCountdown(this,10000,1000).start();
    }
}

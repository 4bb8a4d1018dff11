/*
 * Handles the tap that confirms a plain spin on the Spin11 screen. It closes the dialog, calls
 * addSpinComplete0(1) and showAd, shows the new count against batchSize, and locks the play button
 * until PlainSpinCountdown, which holds this listener, submits the spin eight seconds later.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;

public class PlainSpinClickListener implements View.OnClickListener {
    public final Spin11 spin;
    public final Dialog dialog;
    public final String tag;

     public PlainSpinClickListener(Spin11 spin11, Dialog dialog, String tag) {
        this.spin=spin11;
        this.dialog=dialog;
        this.tag=tag;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.spin.sessionManager.addSpinComplete0(1);
        this.spin.showAd();
        // The count is read back after the add call, so the label shows the value that includes
        // this spin, for example "3/" followed by batchSize.
        this.spin.countText.setText(String.valueOf(this.spin.sessionManager.getSpinComplete0()) + "/" + this.spin.config.batchSize);
        this.spin.playButton.setClickable(false);
        // The new timer is stored on the screen in countDownTimer, replacing any earlier
        // reference.
        this.spin.countDownTimer = new PlainSpinCountdown(this,8000, 1000).start();
    }
}

/*
 * Counts down the eight-second lock that PlainSpinClickListener starts. Each tick writes the whole
 * seconds left on the play button. On finish it makes the button clickable again, submits the spin
 * under the listener's tag with "Spin_Play1", and calls loadAd.
 */
package com.ralmevik.giftbux;

import android.os.CountDownTimer;


public class PlainSpinCountdown extends CountDownTimer {
    public final PlainSpinClickListener plainSpinClickListener;
    public PlainSpinCountdown(PlainSpinClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.plainSpinClickListener=clickListener;
    }

    public void onFinish() {
        this.plainSpinClickListener.spin.playButton.setClickable(true);
        this.plainSpinClickListener.spin.playButton.setText("Play Spin");
        // The submit runs only here, after the full lock, not when the user taps.
        this.plainSpinClickListener.spin.submitSpin(this.plainSpinClickListener.tag, "Spin_Play1");
        this.plainSpinClickListener.spin.loadAd();

    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 7,600 ms left shows as "Remaining : 7".
        this.plainSpinClickListener.spin.playButton.setText("Remaining : " + millisUntilFinished / 1000);
    }
}

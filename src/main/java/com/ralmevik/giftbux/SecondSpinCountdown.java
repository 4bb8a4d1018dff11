package com.ralmevik.giftbux;

import android.os.CountDownTimer;


/**
 * Counts down the ten-second lock that SecondSpinClickListener starts, writing the whole seconds
 * left on the play button each tick. On finish it re-enables the button and submits the spin under
 * the listener's tag with "Spin_Play2". It makes no loadAd call here.
 */
public class SecondSpinCountdown extends CountDownTimer {
    public final SecondSpinClickListener secondSpinClickListener;
    public SecondSpinCountdown(SecondSpinClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.secondSpinClickListener=clickListener;
    }

    public void onFinish() {
        this.secondSpinClickListener.spin.playButton.setClickable(true);
        this.secondSpinClickListener.spin.playButton.setText("Play Spin");
        this.secondSpinClickListener.spin.submitSpin(this.secondSpinClickListener.tag, "Spin_Play2");

    }

    public void onTick(long millisUntilFinished) {
        // 9,500 ms left divides down to 9, so the label never shows a fraction.
        this.secondSpinClickListener.spin.playButton.setText("Remaining : " + millisUntilFinished / 1000);
    }
}

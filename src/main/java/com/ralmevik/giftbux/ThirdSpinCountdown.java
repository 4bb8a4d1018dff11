package com.ralmevik.giftbux;

import android.os.CountDownTimer;


/**
 * Counts down the ten-second lock that ThirdSpinClickListener starts, writing the whole seconds
 * left on the play button each tick. On finish it re-enables the button and submits the spin under
 * the listener's tag with "Spin_Play3". It makes no loadAd call here.
 */
public class ThirdSpinCountdown extends CountDownTimer {
    public final ThirdSpinClickListener thirdSpinClickListener;

    public ThirdSpinCountdown(ThirdSpinClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.thirdSpinClickListener=clickListener;
    }

    public void onFinish() {
        this.thirdSpinClickListener.spin.playButton.setClickable(true);
        this.thirdSpinClickListener.spin.playButton.setText("Play Spin");
        this.thirdSpinClickListener.spin.submitSpin(this.thirdSpinClickListener.tag, "Spin_Play3");

    }

    public void onTick(long millisUntilFinished) {
        // Seconds are truncated. For example, 2,900 ms remaining shows as "Remaining : 2".
        this.thirdSpinClickListener.spin.playButton.setText("Remaining : " + millisUntilFinished / 1000);
    }
}

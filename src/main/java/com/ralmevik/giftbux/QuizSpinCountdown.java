package com.ralmevik.giftbux;

import android.os.CountDownTimer;


/**
 * Counts down the eight-second lock that QuizSpinClickListener starts, writing the whole seconds
 * left on the play button each tick. On finish it re-enables the button, submits the spin under
 * the listener's tag with "Spin_Play1", and calls loadAd.
 */
public class QuizSpinCountdown extends CountDownTimer {
    public final QuizSpinClickListener quizSpinClickListener;
    public QuizSpinCountdown(QuizSpinClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.quizSpinClickListener=clickListener;
    }

    public void onFinish() {
        this.quizSpinClickListener.spin.playButton.setClickable(true);
        this.quizSpinClickListener.spin.playButton.setText("Play Spin");
        this.quizSpinClickListener.spin.submitSpin(this.quizSpinClickListener.tag, "Spin_Play1");
        this.quizSpinClickListener.spin.loadAd();

    }

    public void onTick(long millisUntilFinished) {
        // Seconds are truncated. For example, 4,300 ms remaining shows as 4.
        this.quizSpinClickListener.spin.playButton.setText("Remaining : " + millisUntilFinished / 1000);
    }
}

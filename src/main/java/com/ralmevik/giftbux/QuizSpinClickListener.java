/*
 * Handles the tap that confirms a spin on the Spin1 screen. It closes the dialog, calls
 * addSpinComplete(1), updates the count label against batchSize, and locks the play button for
 * eight seconds through QuizSpinCountdown. It also advances a one-letter value stored under
 * "save_math_quiz" and picks an ad call from the letter it read.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;


public class QuizSpinClickListener implements View.OnClickListener {
    public final Spin1 spin;
    public final Dialog dialog;
    public final String tag;

     public QuizSpinClickListener(Spin1 spin1, Dialog dialog, String tag) {
        this.spin=spin1;
        this.dialog=dialog;
        this.tag=tag;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        this.spin.sessionManager.addSpinComplete(1);
        // The mapping is A to B with loadAd, then B to C with showAd. Any other value, including C
        // or an unset one, becomes A with loadAd. commit writes the new letter before the branch's
        // ad call runs.
        if (this.spin.sessionManager.getMathQuiz().equals("A")) {
            this.spin.sessionManager.getEditor().putString("save_math_quiz", "B").commit();
            this.spin.loadAd();
        } else if (this.spin.sessionManager.getMathQuiz().equals("B")) {
            this.spin.sessionManager.getEditor().putString("save_math_quiz", "C").commit();
            this.spin.showAd();
        } else {
            this.spin.sessionManager.getEditor().putString("save_math_quiz", "A").commit();
            this.spin.loadAd();
        }
        this.spin.countText.setText(String.valueOf(this.spin.sessionManager.getSpinComplete()) + "/" + this.spin.config.batchSize);
        this.spin.playButton.setClickable(false);
        // Clicks stay blocked until QuizSpinCountdown.onFinish sets the button clickable again.
        this.spin.countDownTimer = new QuizSpinCountdown(this,8000, 1000).start();
    }
}

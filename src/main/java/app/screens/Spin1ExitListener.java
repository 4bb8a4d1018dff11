/*
 * Click handler that dismisses a dialog, finishes the Spin1 activity reached through the handler,
 * and stops that activity's countdown timer if one is set.
 */
package app.screens;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralmevik.giftbux.Spin1;

public class Spin1ExitListener implements View.OnClickListener {
    public final Spin1.Spin1DialogHandler spin1Screen;
    public final Dialog dialog;

    public Spin1ExitListener(Spin1.Spin1DialogHandler spin1Screen, Dialog dialog) {
        this.spin1Screen = spin1Screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        spin1Screen.activity.finish();
        // finish() leaves a CountDownTimer running, so it is cancelled and the field cleared; the
        // null check covers a timer that never started.
        CountDownTimer countDownTimer = spin1Screen.activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            spin1Screen.activity.countDownTimer = null;
        }
    }
}

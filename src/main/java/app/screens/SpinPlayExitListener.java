/*
 * Click handler that dismisses a dialog, finishes the spin play activity reached through the
 * handler, and stops that activity's countdown timer if one is set.
 */
package app.screens;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralmevik.giftbux.Spin_play;

public class SpinPlayExitListener implements View.OnClickListener {
    public final Spin_play.SpinPlayDialogHandler spinPlayScreen;
    public final Dialog dialog;

    public SpinPlayExitListener(Spin_play.SpinPlayDialogHandler spinPlayScreen, Dialog dialog) {
        this.spinPlayScreen = spinPlayScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        spinPlayScreen.activity.finish();
        // finish() leaves a CountDownTimer running, so it is cancelled and the field cleared; the
        // null check covers a timer that was never started.
        CountDownTimer countDownTimer = spinPlayScreen.activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            spinPlayScreen.activity.countDownTimer = null;
        }
    }
}

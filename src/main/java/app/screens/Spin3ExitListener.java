/*
 * Click handler that dismisses a dialog, finishes the Spin3 activity reached through the handler,
 * and stops that activity's countdown timer if one is set.
 */
package app.screens;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralmevik.giftbux.Spin3;

public class Spin3ExitListener implements View.OnClickListener {
    public final Spin3.Spin3DialogHandler spin3Screen;
    public final Dialog dialog;

    public Spin3ExitListener(Spin3.Spin3DialogHandler spin3Screen, Dialog dialog) {
        this.spin3Screen = spin3Screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        spin3Screen.activity.finish();
        // finish() leaves a CountDownTimer running, so it is cancelled and the field cleared; the
        // null check covers a timer that never started.
        CountDownTimer countDownTimer = spin3Screen.activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            spin3Screen.activity.countDownTimer = null;
        }
    }
}

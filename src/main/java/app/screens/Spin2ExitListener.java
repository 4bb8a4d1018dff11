/*
 * Click handler that dismisses a dialog, finishes the Spin2 activity reached through the handler,
 * and stops that activity's countdown timer if one is set.
 */
package app.screens;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralmevik.giftbux.Spin2;

public class Spin2ExitListener implements View.OnClickListener {
    public final Spin2.Spin2DialogHandler spin2Screen;
    public final Dialog dialog;

    public Spin2ExitListener(Spin2.Spin2DialogHandler spin2Screen, Dialog dialog) {
        this.spin2Screen = spin2Screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        spin2Screen.activity.finish();
        // finish() leaves a CountDownTimer running, so it is cancelled and the field cleared; the
        // null check covers a timer that never started.
        CountDownTimer countDownTimer = spin2Screen.activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            spin2Screen.activity.countDownTimer = null;
        }
    }
}

/*
 * Click handler that dismisses a dialog, finishes the Spin11 activity reached through the handler,
 * and stops that activity's countdown timer if one is set.
 */
package app.screens;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralmevik.giftbux.Spin11;

public class Spin11ExitListener implements View.OnClickListener {
    public final Spin11.Spin11DialogHandler spin11Screen;
    public final Dialog dialog;

    public Spin11ExitListener(Spin11.Spin11DialogHandler spin11Screen, Dialog dialog) {
        this.spin11Screen = spin11Screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        spin11Screen.activity.finish();
        // finish() leaves a CountDownTimer running, so it is cancelled and the field cleared; the
        // null check covers a timer that never started.
        CountDownTimer countDownTimer = spin11Screen.activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            spin11Screen.activity.countDownTimer = null;
        }
    }
}

/*
 * Click handler that dismisses a dialog, finishes the activity reached through the addition dialog
 * handler, and stops that activity's countdown timer if one is set.
 */
package app.screens;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralmevik.giftbux.Addition_Math;

public class AdditionExitListener implements View.OnClickListener {
    public final Addition_Math.AdditionDialogHandler additionScreen;
    public final Dialog dialog;

    public AdditionExitListener(Addition_Math.AdditionDialogHandler additionScreen, Dialog dialog) {
        this.additionScreen = additionScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        additionScreen.activity.finish();
        // finish() does not stop a CountDownTimer, so it is cancelled here and the field cleared;
        // the null check covers the case where no timer was started.
        CountDownTimer countDownTimer = additionScreen.activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            additionScreen.activity.countDownTimer = null;
        }
    }
}

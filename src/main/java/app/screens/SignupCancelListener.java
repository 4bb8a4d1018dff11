/*
 * Dialog button handler that only cancels its dialog; the signup dialog handler passed to the
 * constructor is not kept.
 */
package app.screens;

import android.content.DialogInterface;

import com.ralmevik.giftbux.Singup_Activity;

public class SignupCancelListener implements DialogInterface.OnClickListener {
    public SignupCancelListener(Singup_Activity.SignupDialogHandler signupScreen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

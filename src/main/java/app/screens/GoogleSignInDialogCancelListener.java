/*
 * Dialog button handler that only cancels its dialog; the sign-in alert handler passed to the
 * constructor is not kept.
 */
package app.screens;

import android.content.DialogInterface;

import com.ralmevik.giftbux.Google_Sigin;

public class GoogleSignInDialogCancelListener implements DialogInterface.OnClickListener {
    public GoogleSignInDialogCancelListener(Google_Sigin.SignInAlertHandler googleSignInScreen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

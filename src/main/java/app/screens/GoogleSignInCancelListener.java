/*
 * Dialog button handler that only cancels its dialog; the sign-in dialog handler passed to the
 * constructor is not kept.
 */
package app.screens;

import android.content.DialogInterface;

import com.ralmevik.giftbux.Google_Sigin;

public class GoogleSignInCancelListener implements DialogInterface.OnClickListener {
    public GoogleSignInCancelListener(Google_Sigin.SignInDialogHandler googleSignInScreen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

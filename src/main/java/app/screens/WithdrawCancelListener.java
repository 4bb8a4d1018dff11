/*
 * Dialog button handler that only cancels its dialog; the withdraw dialog handler passed to the
 * constructor is not kept.
 */
package app.screens;

import android.content.DialogInterface;

import com.ralmevik.giftbux.Withdrow;

public class WithdrawCancelListener implements DialogInterface.OnClickListener {
    public WithdrawCancelListener(Withdrow.WithdrawDialogHandler withdrawScreen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

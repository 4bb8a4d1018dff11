/*
 * Dialog button handler that cancels the dialog and then finishes the withdraw activity held by
 * the handler, closing that screen as well.
 */
package app.screens;

import android.content.DialogInterface;

import com.ralmevik.giftbux.Withdrow;

public class WithdrawExitListener implements DialogInterface.OnClickListener {
    public final Withdrow.WithdrawDialogHandler withdrawScreen;

    public WithdrawExitListener(Withdrow.WithdrawDialogHandler withdrawScreen) {
        this.withdrawScreen = withdrawScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        withdrawScreen.activity.finish();
    }
}

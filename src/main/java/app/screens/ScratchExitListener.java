/*
 * Click handler for a custom dialog's button: it dismisses the dialog, then finishes the scratch
 * activity reached through the handler, with no timer to stop.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;

import com.ralmevik.giftbux.Scratch;

public class ScratchExitListener implements View.OnClickListener {
    public final Scratch.ScratchDialogHandler scratchScreen;
    public final Dialog dialog;

    public ScratchExitListener(Scratch.ScratchDialogHandler scratchScreen, Dialog dialog) {
        this.scratchScreen = scratchScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        scratchScreen.activity.finish();
    }
}

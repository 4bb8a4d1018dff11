/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by the home
 * dialog handler, closing that screen.
 */
package app.screens;

import android.content.DialogInterface;

import com.ralmevik.giftbux.Home_Activity;

public class HomeExitListener implements DialogInterface.OnClickListener {
    public final Home_Activity.HomeDialogHandler homeScreen;

    public HomeExitListener(Home_Activity.HomeDialogHandler homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        homeScreen.activity.finish();
    }
}

/*
 * Click handler for a custom dialog's button: it dismisses the dialog, then finishes the math quiz
 * activity reached through the handler. Unlike the spin exit handlers, it stops no timer.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;

import com.ralmevik.giftbux.Math_Quiz;

public class MathQuizExitListener implements View.OnClickListener {
    public final Math_Quiz.MathQuizDialogHandler mathQuizScreen;
    public final Dialog dialog;

    public MathQuizExitListener(Math_Quiz.MathQuizDialogHandler mathQuizScreen, Dialog dialog) {
        this.mathQuizScreen = mathQuizScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        mathQuizScreen.activity.finish();
    }
}

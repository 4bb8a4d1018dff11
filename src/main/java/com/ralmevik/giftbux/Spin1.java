/*
 * Wheel whose count comes from getSpinComplete, whose win dialog uses QuizSpinClickListener and
 * whose wait state is read from spin1_addc.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Response;

import app.screens.Spin1ExitListener;

public class Spin1 extends SpinScreen {
    @Override
    public int getCount() {
        return sessionManager.getSpinComplete();
    }

    @Override
    public View.OnClickListener winListener(Dialog dialog, String tag) {
        return new QuizSpinClickListener(this, dialog, tag);
    }

    @Override
    public Response.Listener<String> userDataListener() {
        return new Spin1DialogHandler() {
            @Override
            public void onResponse(String result) {
                Dialog dialog = waitDialog(result, "spin1_addc");
                if (dialog != null) {
                    // Passes minus the current count, so 7 becomes -7, taking the counter back to
                    // zero while the server reports a wait.
                    sessionManager.addSpinComplete(-getCount());
                    // Here this is the handler, whose activity field gives the exit listener the
                    // screen.
                    dialog.findViewById(R.id.closid).setOnClickListener(new Spin1ExitListener(this, dialog));
                }
            }
        };
    }

    /**
     * The user-data listener whose wait dialog hands this screen to Spin1ExitListener.
     */
    public abstract class Spin1DialogHandler implements Response.Listener<String> {
        public final Spin1 activity = Spin1.this;
    }
}

/*
 * Wheel whose count comes from getSpinComplete0, whose win dialog uses PlainSpinClickListener and
 * whose wait state is read from spin1_addc.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Response;

import app.screens.Spin11ExitListener;

public class Spin11 extends SpinScreen {
    @Override
    public int getCount() {
        return sessionManager.getSpinComplete0();
    }

    @Override
    public View.OnClickListener winListener(Dialog dialog, String tag) {
        return new PlainSpinClickListener(this, dialog, tag);
    }

    @Override
    public Response.Listener<String> userDataListener() {
        return new Spin11DialogHandler() {
            @Override
            public void onResponse(String result) {
                Dialog dialog = waitDialog(result, "spin1_addc");
                if (dialog != null) {
                    // Passes minus the current count, so 4 becomes -4, taking the counter back to
                    // zero while the server reports a wait.
                    sessionManager.addSpinComplete0(-getCount());
                    // Here this is the handler, whose activity field gives the exit listener the
                    // screen.
                    dialog.findViewById(R.id.closid).setOnClickListener(new Spin11ExitListener(this, dialog));
                }
            }
        };
    }

    /**
     * The user-data listener whose wait dialog hands this screen to Spin11ExitListener.
     */
    public abstract class Spin11DialogHandler implements Response.Listener<String> {
        public final Spin11 activity = Spin11.this;
    }
}

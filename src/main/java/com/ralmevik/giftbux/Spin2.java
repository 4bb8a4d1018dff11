/*
 * Wheel whose count comes from getSpinComplete2, whose win dialog uses SecondSpinClickListener and
 * whose wait state is read from spin2_addc.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Response;

import app.screens.Spin2ExitListener;

public class Spin2 extends SpinScreen {
    @Override
    public int getCount() {
        return sessionManager.getSpinComplete2();
    }

    @Override
    public View.OnClickListener winListener(Dialog dialog, String tag) {
        return new SecondSpinClickListener(this, dialog, tag);
    }

    @Override
    public Response.Listener<String> userDataListener() {
        return new Spin2DialogHandler() {
            @Override
            public void onResponse(String result) {
                Dialog dialog = waitDialog(result, "spin2_addc");
                if (dialog != null) {
                    // Passes minus the current count, so 7 becomes -7, taking the counter back to
                    // zero while the server reports a wait.
                    sessionManager.addSpinComplete2(-getCount());
                    // Here this is the handler, whose activity field gives the exit listener the
                    // screen.
                    dialog.findViewById(R.id.closid).setOnClickListener(new Spin2ExitListener(this, dialog));
                }
            }
        };
    }

    /**
     * The user-data listener whose wait dialog hands this screen to Spin2ExitListener.
     */
    public abstract class Spin2DialogHandler implements Response.Listener<String> {
        public final Spin2 activity = Spin2.this;
    }
}

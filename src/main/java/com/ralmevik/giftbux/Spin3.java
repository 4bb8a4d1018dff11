/*
 * Wheel whose count comes from getSpinComplete3, whose win dialog uses ThirdSpinClickListener and
 * whose wait state is read from spin3_addc.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Response;

import app.screens.Spin3ExitListener;

public class Spin3 extends SpinScreen {
    @Override
    public int getCount() {
        return sessionManager.getSpinComplete3();
    }

    @Override
    public View.OnClickListener winListener(Dialog dialog, String tag) {
        return new ThirdSpinClickListener(this, dialog, tag);
    }

    @Override
    public Response.Listener<String> userDataListener() {
        return new Spin3DialogHandler() {
            @Override
            public void onResponse(String result) {
                Dialog dialog = waitDialog(result, "spin3_addc");
                if (dialog != null) {
                    // Passes minus the current count, so 7 becomes -7, taking the counter back to
                    // zero while the server reports a wait.
                    sessionManager.addSpinComplete3(-getCount());
                    // Here this is the handler, whose activity field gives the exit listener the
                    // screen.
                    dialog.findViewById(R.id.closid).setOnClickListener(new Spin3ExitListener(this, dialog));
                }
            }
        };
    }

    /**
     * The user-data listener whose wait dialog hands this screen to Spin3ExitListener.
     */
    public abstract class Spin3DialogHandler implements Response.Listener<String> {
        public final Spin3 activity = Spin3.this;
    }
}

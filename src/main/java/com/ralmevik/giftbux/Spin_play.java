/*
 * Wheel whose count is the getSpinning counter and whose wait state is read from spin_play_addc. A
 * win reaches the server only after the countdown ends, and a reported wait clears the counter.
 */
package com.ralmevik.giftbux;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.android.volley.Response;

import app.screens.SpinPlayExitListener;

public class Spin_play extends SpinScreen {
    @Override
    public int getCount() {
        return sessionManager.getSpinning();
    }

    /**
     * Counts the spin under "spinnong", shows an ad, and locks the play button for 8 s; the
     * countdown's end submits the win under "Spin_Play".
     */
    @Override
    public View.OnClickListener winListener(final Dialog dialog, final String tag) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sessionManager.addSpinning(1);
                showAd();
                // Read back after the add, so a count of 2 now shows 3 over config.batchSize.
                countText.setText(String.valueOf(sessionManager.getSpinning()) + "/" + config.batchSize);
                // Already unclickable since the spin began; set again so the lock holds for the
                // whole countdown.
                playButton.setClickable(false);
                countDownTimer = new CountDownTimer(8000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 7400 ms left shows 7.
                        playButton.setText("Remaining : " + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        playButton.setClickable(true);
                        playButton.setText("Play Spin");
                        // tag is the sector label, so a win of 20 submits 20 points.
                        submitSpin(tag, "Spin_Play");
                        loadAd();
                    }
                }.start();
            }
        };
    }

    @Override
    public Response.Listener<String> userDataListener() {
        return new SpinPlayDialogHandler() {
            @Override
            public void onResponse(String result) {
                Dialog dialog = waitDialog(result, "spin_play_addc");
                if (dialog != null) {
                    // Minus the current count brings the counter back to zero while a wait is
                    // reported, so 5 becomes -5.
                    sessionManager.addSpinning(-getCount());
                    // Here this is the handler, whose activity field gives the exit listener the
                    // screen.
                    dialog.findViewById(R.id.closid).setOnClickListener(new SpinPlayExitListener(this, dialog));
                }
            }
        };
    }

    /**
     * The user-data listener whose wait dialog hands this screen to SpinPlayExitListener.
     */
    public abstract class SpinPlayDialogHandler implements Response.Listener<String> {
        public final Spin_play activity = Spin_play.this;
    }
}

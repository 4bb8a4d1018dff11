// Stand-in for StartApp (com.startapp.sdk.adsbase.StartAppAd): a full-screen ad that loads placeholder content,
// shows only when loaded (each show uses up the load) and counts shows; a loaded rewarded video reports
// onVideoCompleted on the main looper when shown.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {
    public static boolean splashDisabled;

    public AdMode adMode;
    public VideoListener videoListener;
    public int shown;

    public enum AdMode {
        AUTOMATIC,
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
        super(context);
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd() {
        adMode = AdMode.AUTOMATIC;
        loaded = true;
    }

    /**
     * Loading always succeeds at once, so onFailedToReceiveAd is never called.
     */
    public void loadAd(AdMode adMode, final AdEventListener adEventListener) {
        this.adMode = adMode;
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adEventListener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shown++;
        // Completion is reported on the next looper turn with no video played, while the real SDK
        // waits for the user to finish watching.
        if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            final VideoListener listener = videoListener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoCompleted();
                }
            });
        }
        return true;
    }
}

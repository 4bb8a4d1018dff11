// Stand-in for StartApp (com.startapp.sdk.adsbase.adlisteners.VideoListener): told when a rewarded video was watched.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}

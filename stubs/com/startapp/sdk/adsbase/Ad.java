// Stand-in for StartApp (com.startapp.sdk.adsbase.Ad): the ad an AdEventListener is told about.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class Ad {
    public final Context context;
    public boolean loaded;

    public Ad(Context context) {
        this.context = context;
    }
}

// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds): SDK initialisation.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    /**
     * Only sets the flag; no SDK setup runs.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}

// Stand-in for StartApp (com.startapp.sdk.adsbase.StartAppSDK): SDK initialisation with the app id.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static Context context;
    public static String appId;
    public static boolean returnAdsEnabled;
    public static boolean initialized;

    /**
     * Only records the arguments; no SDK starts.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.context = context;
        StartAppSDK.appId = appId;
        StartAppSDK.returnAdsEnabled = returnAdsEnabled;
        initialized = true;
    }
}

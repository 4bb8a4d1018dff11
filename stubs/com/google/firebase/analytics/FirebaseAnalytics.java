// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): one instance per process.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * Offers no event logging, only the shared instance.
 */
public class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    public final Context context;

    public FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }
}

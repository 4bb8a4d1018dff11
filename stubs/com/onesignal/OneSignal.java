// Stand-in for the OneSignal push-notification SDK: init settings and the init call that records the
// sender id, app id and context.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder initBuilder = new Builder();

    public static boolean initialized;
    public static Context context;
    public static String senderId;
    public static String appId;

    /**
     * Returns a new Builder holding only the context; unlike the real Builder, it has plain fields
     * and no setters or init().
     */
    public static Builder startInit(Context context) {
        Builder settings = new Builder();
        settings.context = context;
        return settings;
    }

    public static void init(Context context, String senderId, String appId) {
        OneSignal.context = context;
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
        initialized = true;
    }

    // init settings
    public static class Builder {
        public Context context;
        public NotificationOpenedHandler notificationOpenedHandler;
        public NotificationReceivedHandler notificationReceivedHandler;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        public boolean displayOptionCarryOver;
        public OSInFocusDisplayOption displayOption;
    }

    // how a notification is shown while the app is open
    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
    }

    public interface NotificationReceivedHandler {
    }
}

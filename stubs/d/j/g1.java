// Stand-in for the push-notification SDK (d.j.g1, its short-named main class): init settings and the init call
// that records the sender id, app id and context.
package d.j;

import android.content.Context;

public class g1 {
    public static f_2 C = new f_2();

    public static boolean initialized;
    public static Context context;
    public static String senderId;
    public static String appId;

    public static f_2 d(Context context) {
        f_2 settings = new f_2();
        settings.a = context;
        return settings;
    }

    public static void a(Context context, String senderId, String appId) {
        g1.context = context;
        g1.senderId = senderId;
        g1.appId = appId;
        initialized = true;
    }

    // init settings: a context, b opened handler, c received handler, g and i flags, j notification visibility
    public static class f_2 {
        public Context a;
        public l_2 b;
        public m_2 c;
        public boolean g;
        public boolean i;
        public n_2 j;
    }

    // how a notification is shown while the app is open
    public enum n_2 {
        Notification
    }

    // notification opened handler
    public interface l_2 {
    }

    // notification received handler
    public interface m_2 {
    }
}

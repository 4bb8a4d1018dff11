package d.g.b.c.b.a.d.d;

import android.content.Context;

/**
 * Stand-in for the Google sign-in client: no real sign-in (to be completed with Google_Sigin).
 */
public class o {
    public static o a(Context context) {
        return new o();
    }

    public Object b() {
        return null;
    }
}

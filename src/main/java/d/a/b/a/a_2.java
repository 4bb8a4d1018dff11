package d.a.b.a;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import app.screens.AppPrefs;

/**
 * Small helpers the screens share: a string builder, a preference write and a window background.
 */
public class a_2 {

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }

    public static void a(AppPrefs prefs, String key, String value) {
        prefs.getEditor().putString(key, value).commit();
    }

    public static void a(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}

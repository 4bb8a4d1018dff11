// Stand-in for the toast helper library (h.a.a.e_2, short-named): builds a Toast with the given text and duration.
package h.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {
    public static Toast a(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}

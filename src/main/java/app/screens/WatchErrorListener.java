/*
 * Volley error callback that does nothing on failure; the screen argument is not kept, so nothing
 * is shown or retried.
 */
package app.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralmevik.giftbux.Watch_activity;

public class WatchErrorListener implements Response.ErrorListener {
    public WatchErrorListener(Watch_activity watchScreen) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

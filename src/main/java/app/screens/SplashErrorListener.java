/*
 * Volley error callback for the splash screen that only prints the error's stack trace; the screen
 * passed in is not kept.
 */
package app.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralmevik.giftbux.Splash;

public class SplashErrorListener implements Response.ErrorListener {
    public SplashErrorListener(Splash splashScreen) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

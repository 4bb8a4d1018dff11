/*
 * Parses a Volley string response as JSON and calls the watch screen's success handler only when
 * its error field is false.
 */
package app.screens;

import com.android.volley.Response;
import com.ralmevik.giftbux.Watch_activity;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchResponseListener implements Response.Listener<String> {
    public final Watch_activity watchScreen;

    public WatchResponseListener(Watch_activity watchScreen) {
        this.watchScreen = watchScreen;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not JSON or has no boolean error field throws JSONException, which is
            // printed; error set to true also skips handleSuccess.
            if (!new JSONObject(response).getBoolean("error")) {
                watchScreen.handleSuccess();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

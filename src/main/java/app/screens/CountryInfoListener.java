/*
 * Volley success callback for the geo-IP lookup: it stores the response's country_name under
 * country and its ip under save_ip in the splash screen's preferences.
 */
package app.screens;

import com.android.volley.Response;
import com.ralmevik.giftbux.Splash;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryInfoListener implements Response.Listener<JSONObject> {
    public final Splash splashScreen;

    public CountryInfoListener(Splash splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The two values are committed separately, so if ip is missing the country is already
        // saved, and the JSONException is only printed.
        try {
            splashScreen.prefs.getEditor().putString("country", response.getString("country_name")).commit();
            splashScreen.prefs.getEditor().putString("save_ip", response.getString("ip")).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

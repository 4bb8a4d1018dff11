package app.screens;

import com.ralmevik.giftbux.Splash;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryInfoListener implements d.a.c.q.b_2 {
    public final Splash splashScreen;

    public CountryInfoListener(Splash splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void a(Object response) {
        JSONObject object = (JSONObject) response;
        try {
            // getString throws if the key is missing. Without "country_name", nothing is saved.
            // Without "ip", the country is already committed, but the IP is not.
            splashScreen.prefs.getEditor().putString("country", object.getString("country_name")).commit();
            splashScreen.prefs.getEditor().putString("save_ip", object.getString("ip")).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

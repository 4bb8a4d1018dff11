package app.screens;

import com.ralmevik.giftbux.Splash;

public class SplashErrorListener implements d.a.c.q.a_2 {
    public SplashErrorListener(Splash splashScreen) {
    }

    @Override
    public void a(d.a.c.u error) {
        // Only prints the error. The stored country keeps its earlier value or the "BD" default.
        error.printStackTrace();
    }
}

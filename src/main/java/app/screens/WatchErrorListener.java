package app.screens;

import com.ralmevik.giftbux.Watch_activity;

public class WatchErrorListener implements d.a.c.q.a_2 {
    public WatchErrorListener(Watch_activity watchScreen) {
    }

    /**
     * Request errors are dropped, and handleSuccess is not called.
     */
    @Override
    public void a(d.a.c.u error) {
    }
}

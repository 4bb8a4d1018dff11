package com.ralmevik.giftbux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.screens.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class YoutubevideoTest {
    @Test
    public void rewardAfterCountdown() {
        StubServerRule.server();
        String email = StubServerRule.newUser();
        StubServerRule.session(new AppPrefs(RuntimeEnvironment.getApplication()), email, "secret1", true);
        // A screen that the system destroys (as on rotation) stops its countdown and pays nothing.
        ActivityController<Youtubevideo> destroyed = Robolectric.buildActivity(Youtubevideo.class).setup().destroy();
        Robolectric.buildActivity(Youtubevideo.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertTrue(StubServerRule.waitFor(() -> {
            try { return MathQuizTest.userData(email).getDouble("poin") == 0.01; } catch (Exception e) { return false; }
        }));
        assertNotEquals("00", destroyed.get().timerText.getText().toString());
    }
}

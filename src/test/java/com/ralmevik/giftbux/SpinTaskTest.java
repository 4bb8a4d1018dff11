package com.ralmevik.giftbux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.screens.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SpinTaskTest {
    @Test
    public void ownOfferFlagsAndPointsGateTheSpins() {
        StubServerRule.server();
        String email = StubServerRule.newUser();
        StubServerRule.addPoints(email, 25);
        StubServerRule.session(new AppPrefs(RuntimeEnvironment.getApplication()), email, "secret1", true);
        MathQuizTest.vpn();
        System.setProperty("stub.spin2", "0");
        try {
            Spin_Task hub = Robolectric.buildActivity(Spin_Task.class).setup().get();
            assertTrue(StubServerRule.waitFor(() -> hub.spin1Enabled && hub.pointsText.getText().toString().equals("25")));
            assertFalse(hub.spin2Enabled);
            hub.spin2(null);
            assertEquals(" Oops... !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            hub.spin1(null);
            assertEquals(Spin1.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            hub.back(null);
            assertTrue(hub.isFinishing());
        } finally {
            System.clearProperty("stub.spin2");
        }
    }
}

/*
 * Checks that the launcher and home screens can be built and set up against the stub server, and
 * that home stays open with its navigation view inflated.
 */
package com.ralmevik.giftbux;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void pointAtStubServer() {
        StubServerRule.server();
    }

    @Test
    public void launcherAndHomeOpenFromTheManifest() {
        assertNotNull(Robolectric.buildActivity(Splash.class).setup().get());
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.nav_view));
    }
}

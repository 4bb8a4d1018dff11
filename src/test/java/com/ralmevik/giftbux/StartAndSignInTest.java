package com.ralmevik.giftbux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.screens.AppPrefs;
import com.onesignal.OneSignal;

@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
    @Before
    public void pointAtStubServer() {
        StubServerRule.server();
    }

    @After
    public void clearAccount() {
        System.clearProperty("signin.email");
    }

    static AlertDialog alert() {
        StubServerRule.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static Intent next(android.app.Activity activity) {
        StubServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStoresCountryAndIpThenOpensSignInOrHome() {
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId);
        assertEquals("123456789012", OneSignal.senderId);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(Google_Sigin.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("United States", splash.prefs.getCountry());
        assertEquals("127.0.0.1", splash.prefs.getPrefs().getString("save_ip", null));

        StubServerRule.session(splash.prefs, StubServerRule.newUser(), "secret1", true);
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(Home_Activity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void googleSignInOfNewAccountReachesHomeThatRegistersIt() {
        String email = "google" + System.nanoTime() + "@example.org";
        System.setProperty("signin.email", email);
        Google_Sigin signIn = Robolectric.buildActivity(Google_Sigin.class).setup().get();
        signIn.findViewById(R.id.googlesigninid).performClick();
        Intent home = next(signIn);
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        AppPrefs prefs = new AppPrefs(signIn);
        assertEquals(email, prefs.getEmail());

        Home_Activity homeScreen = Robolectric.buildActivity(Home_Activity.class, home).setup().get();
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.referinput) != null);
        Dialog refer = ShadowDialog.getLatestDialog();
        ((EditText) refer.findViewById(R.id.referinput)).setText("REF100");
        refer.findViewById(R.id.submitid).performClick();
        assertTrue(StubServerRule.waitFor(() -> homeScreen.nameText.getText().toString().equals("ID : " + email.split("@")[0])));
        assertTrue(prefs.isLoggedIn());
        assertEquals("0", homeScreen.pointsText.getText().toString());
    }

    @Test
    public void signInErrorsShowAlertsAndStay() {
        System.setProperty("signin.email", StubServerRule.newUser());
        Google_Sigin signIn = Robolectric.buildActivity(Google_Sigin.class).setup().get();
        signIn.findViewById(R.id.googlesigninid).performClick();
        AlertDialog alert = alert();
        assertEquals("Invalid email or password", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubServerRule.waitFor(() -> !alert.isShowing()));

        System.setProperty("app.baseUrl", "http://127.0.0.1:1");
        signIn = Robolectric.buildActivity(Google_Sigin.class).setup().get();
        System.setProperty("app.baseUrl", StubServerRule.server().baseUrl());
        signIn.findViewById(R.id.googlesigninid).performClick();
        assertTrue(shadowOf(alert()).getMessage().toString().contains("NoConnectionError"));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}

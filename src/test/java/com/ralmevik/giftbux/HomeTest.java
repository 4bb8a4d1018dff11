/*
 * Drives Home_Activity against the stub server. Each test seeds a user or a session through the
 * static helpers, builds the screen, waits for server replies to reach its fields, then checks
 * dialogs, toasts, points and started intents. The helper home returns only after the name field
 * shows loaded data, so later assertions read server values. target turns each started intent into
 * one comparable string.
 */
package com.ralmevik.giftbux;

import static com.ralmevik.giftbux.StubServerRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources.RatingDialog;
import app.screens.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void stub() {
        server();
    }

    /** A fresh user with the given points, stored as the session; returns the email. */
    static String user(int points, boolean loggedIn) {
        String email = newUser();
        if (points > 0) addPoints(email, points);
        session(new AppPrefs(RuntimeEnvironment.getApplication()), email, "secret1", loggedIn);
        return email;
    }

    static Home_Activity home() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // The "ID : " prefix appears once user data has arrived, so it serves as the load signal.
        assertTrue(waitFor(() -> home.nameText.getText().toString().startsWith("ID : ")));
        return home;
    }

    static String target(Intent i) {
        // Gives "-" for no intent, the short class name such as .Math_Quiz for an explicit intent,
        // and otherwise the data string, so screens and links fit one string.
        return i == null ? "-" : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getDataString();
    }

    @Test
    public void loginShowsUserDataElseReferDialogRegisters() {
        user(200, false);
        Home_Activity home = home();
        assertEquals("200", home.pointsText.getText().toString());
        assertEquals("ID : Tester", home.nameText.getText().toString());
        // The refer ID is six capital letters, matched by pattern because the value comes from the
        // server.
        assertTrue(home.emailText.getText().toString().matches("Refer ID : [A-Z]{6}"));
        assertTrue(home.session.isLoggedIn());

        // An email the server does not know, stored as logged out, makes the screen ask for a
        // refer code at start.
        session(home.session, "new" + System.nanoTime() + "@example.org", "hash1", false);
        Home_Activity fresh = Robolectric.buildActivity(Home_Activity.class).setup().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.referinput) != null));
        Dialog refer = ShadowDialog.getLatestDialog();
        EditText code = refer.findViewById(R.id.referinput);
        refer.findViewById(R.id.submitid).performClick();
        // An empty code is refused with a field error before any request is sent; REF100 then
        // registers the account with zero points.
        assertEquals(" Entre your Refer Code  ", code.getError().toString());
        code.setText("REF100");
        refer.findViewById(R.id.submitid).performClick();
        assertTrue(waitFor(() -> fresh.nameText.getText().toString().startsWith("ID : new")));
        assertEquals("0", fresh.pointsText.getText().toString());
        assertTrue(fresh.session.isLoggedIn());
    }

    @Test
    public void unknownReferCodeAlertEndsHome() {
        // The account is unknown, so the refer dialog opens; an unknown code then yields an alert
        // naming the code.
        session(new AppPrefs(RuntimeEnvironment.getApplication()), "bad" + System.nanoTime() + "@example.org", "hash1", false);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.referinput) != null));
        Dialog refer = ShadowDialog.getLatestDialog();
        ((EditText) refer.findViewById(R.id.referinput)).setText("NO-1");
        refer.findViewById(R.id.submitid).performClick();
        // Progress dialogs are AlertDialogs too, so they are skipped while waiting for the message
        // alert.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        assertEquals("Refer code NO-1 does not exist", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's handler run before checking that the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void networkFailuresCloseTheLoadingDialog() {
        user(0, false);
        // Nothing listens on port 1, so every request fails; each must still close the loading
        // dialog.
        System.setProperty("app.baseUrl", "http://127.0.0.1:1");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        assertTrue(waitFor(() -> !home.progressDialog.isShowing())); // the login at start
        Runnable[] requests = {home::fetchUserData, () -> home.requestWithdrawal("0", "coinconvert"),
                () -> home.signUpUser("a@example.org", "x", "REF100")};
        for (Runnable request : requests) {
            home.progressDialog.show();
            request.run();
            assertTrue(waitFor(() -> !home.progressDialog.isShowing()));
        }
    }

    @Test
    public void blockedUserIsNotified() {
        session(new AppPrefs(RuntimeEnvironment.getApplication()), "blocked@example.org", "secret2", true);
        home();
        // This stored account makes the screen show the blocked alert once data loads.
        assertEquals(" Block !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void convertNeedsThousandPointsThenConvertsOnServer() {
        // 999 points is one short of the 1000 needed, so the click only shows a toast; adding 1
        // reaches exactly 1000.
        String email = user(999, true);
        home().coinImage.performClick();
        assertEquals("You Need At last 1000 Point For Convert", ShadowToast.getTextOfLatestToast());
        addPoints(email, 1);
        Home_Activity home = home();
        home.coinImage.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming converts on the server: points fall to 0 and the server reports bdt 1.00, so
        // 1000 points gave 1.00.
        assertTrue(waitFor(() -> home.points == 0));
        assertTrue(post("getuserdata.php", "email=" + email + "&password=secret1").contains("\"bdt\":\"1.00\""));
    }

    @Test
    public void offerwallVisitClaimsFiftyOnce() {
        user(0, true);
        Home_Activity home = home();
        // A fresh user can visit the offerwall once: the visit opens a link, and 11 seconds of
        // main-looper time later 50 points are claimed.
        assertTrue(home.offerAvailable);
        home.offerwall(null);
        assertEquals("https://www.youtube.com/", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(waitFor(() -> home.points == 50));
        assertFalse(home.offerAvailable);
        // After the claim the offer is gone, so a second visit only shows a toast.
        home.offerwall(null);
        assertEquals("Try Again After Some time ..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogOpensStoreOrAsksFeedback() {
        user(0, true);
        Home_Activity home = home();
        // Back opens the exit alert, and its negative button leads to the rating dialog.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RatingDialog rate = (RatingDialog) ShadowDialog.getLatestDialog();
        rate.ratingBar.setRating(5);
        // Five stars opens the store listing for the app's package and closes the dialog.
        assertTrue(target(shadowOf(home).getNextStartedActivity()).endsWith("?id=com.ralmevik.giftbux"));
        assertFalse(rate.isShowing());

        home.showRateDialog();
        RatingDialog low = (RatingDialog) ShadowDialog.getLatestDialog();
        // Two stars shows a feedback field that must not be empty; once filled, submitting closes
        // the dialog without starting anything.
        low.ratingBar.setRating(2);
        assertTrue(low.feedbackEdit.isShown());
        low.submitButton.performClick();
        assertNotNull(low.feedbackEdit.getError());
        low.feedbackEdit.setText("More quizzes");
        low.submitButton.performClick();
        assertFalse(low.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void everyHandlerAndMenuItemReachesItsScreen() {
        user(0, true);
        Home_Activity home = home();
        // The buttons share a parent with the coin image's parent; children from index 2 on are
        // taken as buttons and each click is recorded with its target.
        ViewGroup list = (ViewGroup) home.coinImage.getParent().getParent();
        StringBuilder got = new StringBuilder();
        for (int i = 2; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            got.append(((Button) list.getChildAt(i)).getText()).append('>').append(target(shadowOf(home).getNextStartedActivity())).append(' ');
        }
        for (int i = 0; i < home.navigationView.getMenu().size(); i++) {
            home.onNavigationItemSelected(home.navigationView.getMenu().getItem(i));
            got.append(target(shadowOf(home).getNextStartedActivity())).append(' ');
        }
        // Two menu items start nothing and record "-", and the exit alert checked after the walk
        // is left open by the menu items.
        assertEquals("Invite>.Invite_Activity Math Quiz>.Math_Quiz Profile>.Menu_Ac Notice>- Offerwall>https://www.youtube.com/"
                + " Quiz>.Math_Quiz Read News>.Read_News Reward>.Withdrow Redeem>.Withdrow Scratch>.Scratch Spin 1>.Spin1"
                + " Spin 2>.Spin2 Spin 3>.Spin3 Quiz Spin>.Math_Quiz Spin>.Spin1 Spin Task>.Spin_Task Telegram>http://gogole.com/"
                + " Wallet>.Withdrow Watch>.Watch_activity Watch Video>.Watch_activity"
                + " .Invite_Activity - http://youtube.com/ http://gogole.com/ - ", got.toString());
        assertEquals(" Exit !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

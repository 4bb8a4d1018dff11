package com.ralmevik.giftbux;

import static com.ralmevik.giftbux.StubServerRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void stub() {
        server();
    }

    /** A fresh logged-in user whose 10000 points were converted to a balance of 10.00. */
    static String rich() {
        String email = HomeTest.user(10000, true);
        post("updratescor.php", "email=" + email + "&password=secret1&points=0&way=coinconvert");
        return email;
    }

    static Withdrow wallet() {
        Withdrow w = Robolectric.buildActivity(Withdrow.class).setup().get();
        assertTrue(waitFor(() -> w.balance == 10));
        return w;
    }

    static AlertDialog redeem(Withdrow w) {
        w.zcash10(null);
        Dialog form = ShadowDialog.getLatestDialog();
        EditText account = form.findViewById(R.id.paymentnumberid2);
        form.findViewById(R.id.paymentrequestsent).performClick();
        assertEquals(" Entry your Account Number", account.getError().toString());
        account.setText("01700000000");
        form.findViewById(R.id.paymentrequestsent).performClick();
        assertTrue(waitFor(() -> !w.progressDialog.isShowing()));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !alert.isShowing()));
        return alert;
    }

    @Test
    public void redeemChecksMinimumThenServerPays() {
        String email = rich();
        Withdrow w = wallet();
        assertEquals("10.00", w.coinText.getText().toString());
        w.amg20(null);
        assertEquals(" Oops... !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        w.balance = 25;
        w.amg20(null);
        assertEquals("Amazon Email", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.paymentnumberid2)).getHint().toString());
        w.balance = 10;
        AlertDialog thanks = redeem(w);
        assertEquals(" Thanks... !", shadowOf(thanks).getTitle().toString());
        assertTrue(w.isFinishing());
        assertTrue(post("getuserdata.php", "email=" + email + "&password=secret1").contains("\"bdt\":\"0.00\""));
    }

    @Test
    public void redeemRefusedByServerKeepsScreen() {
        String email = rich();
        Withdrow w = wallet();
        post("paymentrequest.php", "email=" + email + "&password=secret1&points=5&method=Bkash&paying_account=1");
        AlertDialog sorry = redeem(w);
        assertEquals(" Sorry... !", shadowOf(sorry).getTitle().toString());
        assertEquals("Insufficient balance: you have 5.00", shadowOf(sorry).getMessage().toString());
        assertFalse(sorry.isShowing());
        assertFalse(w.isFinishing());
    }

    @Test
    public void balanceFetchFailureClosesLoadingWithAlert() {
        HomeTest.user(0, true);
        System.setProperty("app.baseUrl", "http://127.0.0.1:1");
        Withdrow w = Robolectric.buildActivity(Withdrow.class).setup().get();
        assertTrue(waitFor(() -> !w.progressDialog.isShowing()));
        assertEquals(" Oops... !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void inviteSharesReferCodeWithJoinsAndBonus() throws Exception {
        String email = HomeTest.user(0, true);
        String code = new JSONObject(post("getuserdata.php", "email=" + email + "&password=secret1")).getString("refer_code");
        post("userRegister.php", "email=f" + email + "&password=x&refer=" + code);
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        assertTrue(waitFor(() -> invite.referCode != null));
        assertEquals("Your Refer Code : " + code, invite.referCodeText.getText().toString());
        assertEquals("Total Join : 1", invite.joinText.getText().toString());
        assertEquals("Total Bonus : 50", invite.incomeText.getText().toString());
        invite.referButton.performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My Refer Code: " + code + " "));
    }

    @Test
    public void profileShowsPointsValueReferralsAdAndHandlers() {
        HomeTest.user(1500, true);
        Menu_Ac menu = Robolectric.buildActivity(Menu_Ac.class).setup().get();
        assertTrue(waitFor(() -> menu.coinText.getText().toString().equals("1500")));
        assertEquals("1.50", menu.usdText.getText().toString());
        assertEquals("0", menu.referText.getText().toString());
        assertTrue(waitFor(() -> menu.nativeAdView != null));
        assertEquals("Ad title", ((TextView) menu.findViewById(R.id.native_ad_title)).getText().toString());
        menu.invite(null);
        menu.leader(null);
        menu.redeem(null);
        menu.telegram(null);
        menu.youtube(null);
        StringBuilder got = new StringBuilder();
        for (Intent i; (i = shadowOf(menu).getNextStartedActivity()) != null; ) got.append(HomeTest.target(i)).append(' ');
        assertEquals("http://youtube.com/ http://gogole.com/ .Withdrow .Top_Quizer .Invite_Activity ", got.toString());
    }
}

package d.g.b.c.b.a.d.d;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Google sign-in client: no real sign-in. c() "signs in" the account named by the
 * system property signin.email and keeps it as the last signed-in account, which b() returns.
 */
public class o {
    public SharedPreferences store;

    public static o a(Context context) {
        o client = new o();
        client.store = context.getSharedPreferences("signin", 0);
        return client;
    }

    public a_2 b() {
        String email = store.getString("email", null);
        return email == null ? null : new a_2(email);
    }

    public a_2 c() {
        a_2 account = new a_2(System.getProperty("signin.email", "player@example.org"));
        store.edit().putString("email", account.email).commit();
        return account;
    }

    // the signed-in account: its email and an id derived from it
    public static class a_2 {
        public final String email;
        public final String id;

        public a_2(String email) {
            this.email = email;
            this.id = UUID.nameUUIDFromBytes(email.getBytes()).toString();
        }
    }
}

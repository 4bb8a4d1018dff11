/*
 * Keeps only the email, in private preferences named signin, and rebuilds the account from it on
 * each lookup.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google sign-in: no real sign-in. signIn() "signs in" the account named by the system
 * property signin.email and keeps it as the last signed-in account, which getLastSignedInAccount() returns.
 */
public class GoogleSignIn {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = store(context).getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static GoogleSignInAccount signIn(Context context) {
        GoogleSignInAccount account = new GoogleSignInAccount(System.getProperty("signin.email", "player@example.org"));
        store(context).edit().putString("email", account.getEmail()).commit();
        return account;
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("signin", Context.MODE_PRIVATE);
    }
}

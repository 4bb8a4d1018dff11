/*
 * The id is a UUID derived from the email, not an id issued by Google.
 */
package com.google.android.gms.auth.api.signin;

import java.util.UUID;

/**
 * Stand-in for the signed-in account: its email and an id derived from it.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String id;

    public GoogleSignInAccount(String email) {
        this.email = email;
        this.id = UUID.nameUUIDFromBytes(email.getBytes()).toString();
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }
}

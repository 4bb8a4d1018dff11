package com.ralmevik.giftbux;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.screens.AppPrefs;
import backend.StubServer;

/**
 * Test support: one stub server per test JVM, the app pointed at it through AppConfig's settings,
 * and a wait that lets Volley deliver on the paused main looper.
 */
public final class StubServerRule {
    public static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("app.geoIpUrl", server.geoIpUrl());
        return server;
    }

    /** Idles the main looper until the condition holds or 10 s pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Stores a session the way Google_Sigin and Login_Activity do. */
    public static void session(AppPrefs prefs, String email, String hash, boolean loggedIn) {
        prefs.setEmail(email);
        prefs.setHash(hash);
        prefs.setLoggedIn(loggedIn);
    }

    private StubServerRule() {
    }
}

package com.ralmevik.giftbux;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.screens.AppPrefs;
import backend.StubServer;

/**
 * Test support: one stub server per test JVM, the app pointed at it through AppConfig's settings
 * (and the device's ANDROID_ID set),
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
        // A device always has an ANDROID_ID (sign-up sends it as "fcmee"); Robolectric starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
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

    private static final AtomicInteger users = new AtomicInteger();

    /** Test setup only: posts a form to a server script (e.g. "updratescor.php") and returns the answer. */
    public static String post(String script, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + "/" + script).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a fresh user (referred by the seeded REF100) and returns its email; the password is "secret1". */
    public static String newUser() {
        String email = "user" + users.incrementAndGet() + "-" + System.nanoTime() + "@example.org";
        post("userRegister.php", "email=" + email + "&password=secret1&fcmee=dev&fname=Tester&refer=REF100&ip=127.0.0.1");
        return email;
    }

    /** Test setup only: gives a user points through the server's own update script. */
    public static void addPoints(String email, int points) {
        post("updratescor.php", "email=" + email + "&password=secret1&points=" + points + "&way=test_setup&locationa=US&FCM_APP_ID=x");
    }

    private StubServerRule() {
    }
}

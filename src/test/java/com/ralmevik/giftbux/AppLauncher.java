/*
 * Runnable from the command line: main runs the single launch test through JUnitCore, prints each
 * failure trace and exits with status 0 on success or 1 otherwise. launch resolves the package's
 * launcher intent and walks at most five screens. For each screen it builds the activity under
 * Robolectric, waits for it to start another one, prints the visible text of its view tree and
 * moves on to the started intent. The walk stops once a screen starts nothing.
 */
package com.ralmevik.giftbux;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: Android's part under Robolectric. It starts the stub server, lets the manifest's
 * Application and launcher start, follows each screen that a screen starts, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        System.out.println("Stub server: " + StubServerRule.server().baseUrl());
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of five stops a chain of screens that keep starting each other.
        for (int screens = 0; next != null && screens < 5; screens++) {
            Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            // The waitFor result is ignored, so a screen that starts nothing is still printed;
            // next then becomes null and the loop ends.
            StubServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // Taking the intent consumes it, so each started screen is followed exactly once.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the tree depth-first in child order and skips an invisible view along with its whole
     * subtree. A non-empty TextView prints indented on its own line, and a Button is bracketed, so
     * a button showing OK prints as "  [OK]".
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof Button ? "  [" : "  ") + ((TextView) view).getText() + (view instanceof Button ? "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

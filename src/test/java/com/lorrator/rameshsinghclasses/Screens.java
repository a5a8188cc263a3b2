/*
 * Base class for the Robolectric screen tests; the server replacement runs for the whole of each
 * test class. Its helpers build activities, read text and the current snackbar, and check which
 * activity was started. until waits for asynchronous work by running the main looper with
 * simulated time while the real thread sleeps. signIn chains the helpers: click My course, open
 * the login screen that was started, submit, then wait.
 */
package com.lorrator.rameshsinghclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrator.rameshsinghclasses.Activities.Auth.LoginActivity;
import com.lorrator.rameshsinghclasses.Activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Runs the screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    @BeforeClass
    public static void startServer() throws IOException {
        AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** Runs the main looper, with time passing, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At 750 rounds of 20 ms, the real sleeping alone comes to about 15 seconds before the
        // test fails.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent of the screen that the app started last, which must be of this type. */
    public static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Removes the intent from Robolectric's record of started activities, so no start is
        // checked twice. If nothing was started, the intent is null and this line throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T open(Class<T> type) {
        // Builds the activity from the intent the app sent, so the caller's extras reach it.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    public static String text(View root, int id) {
        TextView text = root.findViewById(id);
        // Gives null when no view has the id; snackbar relies on this, since the snackbar text
        // view exists only while one is shown.
        return text == null ? null : text.getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String snackbar(Activity activity) {
        return text(activity, com.google.android.material.R.id.snackbar_text);
    }

    /** Signs in on the screen that My course opens when nobody is signed in. */
    public static LoginActivity signIn(String email, String password) throws InterruptedException {
        home().findViewById(R.id.my_course).performClick();
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Ends on either outcome, a finished screen for an accepted sign-in or a snackbar for a
        // rejected one; callers check which.
        until(() -> login.isFinishing() || snackbar(login) != null);
        return login;
    }
}

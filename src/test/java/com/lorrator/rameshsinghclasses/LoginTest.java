/*
 * Checks the login screen through the Screens helpers against the server replacement. A good
 * sign-in must in time change the home greeting. A rejected one must leave the server's message in
 * a snackbar and nobody marked as signed in.
 */
package com.lorrator.rameshsinghclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorrator.rameshsinghclasses.Activities.Auth.LoginActivity;
import com.lorrator.rameshsinghclasses.Activities.MainActivity;
import com.lorrator.rameshsinghclasses.prefmgr.MyAppPrefsManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends Screens {
    @Test
    public void signingInGreetsTheUserByName() throws InterruptedException {
        MainActivity main = home();
        assertEquals("Hello", text(main, R.id.name));
        signIn("asha@example.com", "asha123");
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        // Going to another tab and back is how this test gets the home greeting shown again after
        // signing in.
        nav.setSelectedItemId(R.id.nav_transactions);
        nav.setSelectedItemId(R.id.nav_home);
        until(() -> "Hello, Asha Verma".equals(text(main, R.id.name)));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws InterruptedException {
        LoginActivity login = signIn("asha@example.com", "wrong");
        assertEquals("Wrong email or password", snackbar(login));
        assertFalse(new MyAppPrefsManager(RuntimeEnvironment.getApplication()).isUserLoggedIn());
    }
}

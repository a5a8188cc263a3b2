/*
 * Checks the purchase-history tab against the server replacement in four cases: a user with
 * purchases, a user with none, a token the server never issued, and a server that is down. Each
 * case opens a fresh home screen and switches the bottom navigation to transactions. It then waits
 * for the list, a snackbar or the signed-out flag.
 */
package com.lorrator.rameshsinghclasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.rameshsinghclasses.Activities.Course.OurCoursesActivity;
import com.lorrator.rameshsinghclasses.Activities.MainActivity;
import com.lorrator.rameshsinghclasses.prefmgr.MyAppPrefsManager;
import com.lorrator.rameshsinghclasses.prefmgr.UserPrefManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

public class TransactionsTest extends Screens {
    static MainActivity purchaseHistory() {
        MainActivity main = home();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_transactions);
        return main;
    }

    @Test
    public void listsTheSignedInUsersTransactions() throws InterruptedException {
        signIn("asha@example.com", "asha123");
        MainActivity main = purchaseHistory();
        until(() -> ((RecyclerView) main.findViewById(R.id.transaction_recycler)).getAdapter() != null);
        // The test expects this user's server data to hold two transactions.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.transaction_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void noTransactionsShowsThePanelWhoseButtonOpensOurCourses() throws InterruptedException {
        signIn("ravi@example.com", "ravi123");
        MainActivity main = purchaseHistory();
        // The server replacement sends this message when the user's transaction list is empty.
        until(() -> "No purchases yet".equals(snackbar(main)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_transactions).getVisibility());
        main.findViewById(R.id.buy_all_course).performClick();
        started(OurCoursesActivity.class);
    }

    @Test
    public void anUnknownTokenSignsTheUserOut() throws InterruptedException {
        // The server replacement never issued this token, so it answers the transactions request
        // with its sign-in-again code.
        new UserPrefManager(RuntimeEnvironment.getApplication()).setUser("Asha Verma", "asha@example.com", "9876543210", "expired");
        MyAppPrefsManager prefs = new MyAppPrefsManager(RuntimeEnvironment.getApplication());
        prefs.setUserLoggedIn(true);
        purchaseHistory();
        until(() -> !prefs.isUserLoggedIn());
    }

    @Test
    public void aFailedRequestAsksToTryAgain() throws Exception {
        // With the server stopped, the request fails; the finally block restarts it for the
        // class's later tests.
        AppServer.stop();
        try {
            MainActivity main = purchaseHistory();
            until(() -> "Please Try Again".equals(snackbar(main)));
            ((BottomNavigationView) purchaseHistory().findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_home);
            // Idles the looper before and after a real half-second pause, so queued work from
            // leaving the tab runs while the server is still down.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppServer.start();
        }
    }
}

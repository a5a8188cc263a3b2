/*
 * Robolectric tests that drive the test-series screens against AppServer. They cover the path from
 * the home card to the landing screen, the list of series, one series' overview, and the buy flow
 * through sign-in, the details form and the payment screen. The helpers landing and overview bring
 * each test to a known screen. overview expects the server to list two series and opens the
 * second. The buy test checks both payment answers, first a cancel and then a success, and the
 * screens that follow each.
 */
package com.lorrator.rameshsinghclasses.Activities.TestSeries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.rameshsinghclasses.Activities.Auth.LoginActivity;
import com.lorrator.rameshsinghclasses.Activities.TestSeries.MyTestSeries.MyTestSeriesActivity;
import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.Screens;
import com.gocashfree.cashfreesdk.CFPaymentActivity;
import com.gocashfree.cashfreesdk.CFPaymentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

public class TestSeriesTest extends Screens {
    /**
     * Clicks the test_series card on the home screen and returns the landing screen it opened.
     */
    static TestSeriesLanding landing() {
        home().findViewById(R.id.test_series).performClick();
        return open(TestSeriesLanding.class);
    }

    /** The overview of the second test series, opened from the list. */
    static TestOverview overview() throws InterruptedException {
        landing().findViewById(R.id.test_card_item).performClick();
        RecyclerView list = open(TestSeriesCatActivity.class).findViewById(R.id.test_series_cat_recycler);
        // The list fills only after its request answers, so the test waits for the row at position
        // 1 before checking the count.
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Two series are listed, and position 1 is the second one, whose id the row test expects
        // to be 2.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return open(TestOverview.class);
    }

    @Test
    public void landingOpensTheListAndMyTestSeries() throws InterruptedException {
        // Signed out, the my-test card leads to sign-in; after signing in, the same card opens
        // MyTestSeriesActivity.
        landing().findViewById(R.id.my_test_card_item).performClick();
        started(LoginActivity.class);
        signIn("asha@example.com", "asha123");
        landing().findViewById(R.id.my_test_card_item).performClick();
        started(MyTestSeriesActivity.class);
    }

    @Test
    public void aRowOpensItsOverview() throws InterruptedException {
        TestOverview overview = overview();
        // The id travels as an int extra, as TestSeriesCatAdapter puts it, so getIntExtra reads 2
        // instead of the default 0.
        assertEquals(2, overview.getIntent().getIntExtra("id", 0));
        assertEquals("Banking Reasoning Tests", text(overview, R.id.test_title_over));
        assertEquals("15 sectional tests", text(overview, R.id.test_description));
        // The price "299" with the "/-" suffix, the same form the list rows use.
        assertEquals("299/-", text(overview, R.id.textView9));
        until(() -> ((ImageView) overview.findViewById(R.id.test_img)).getDrawable() != null);
    }

    @Test
    public void aFailedListRequestShowsARedSnackbar() throws Exception {
        landing().findViewById(R.id.test_card_item).performClick();
        // With the server stopped, the list request fails; the finally block starts it again even
        // if the wait fails, so later tests still have a server.
        AppServer.stop();
        try {
            TestSeriesCatActivity list = open(TestSeriesCatActivity.class);
            until(() -> "Please Try Again".equals(snackbar(list)));
        } finally {
            AppServer.start();
        }
    }

    @Test
    public void buyingSignedOutOpensSignIn() throws InterruptedException {
        // Signed out, buying sends the user to sign-in, not to the details form.
        overview().findViewById(R.id.test_button).performClick();
        started(LoginActivity.class);
    }

    /** Runs the stand-in's payment screen and hands its answer back, as the SDK does. */
    static void answer(TestOverview overview, Intent payment) {
        // The payment screen is created from the very intent the overview started, and its result
        // intent is read from the shadow and handed back with RESULT_OK.
        Activity screen = Robolectric.buildActivity(CFPaymentActivity.class, payment).create().get();
        shadowOf(overview).receiveResult(payment, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void buyingStartsThePaymentAndShowsItsAnswer() throws InterruptedException {
        signIn("asha@example.com", "asha123");
        TestOverview overview = overview();
        overview.findViewById(R.id.test_button).performClick();
        // The details form is the latest dialog, filled from the stored user and the series title.
        Dialog details = ShadowDialog.getLatestDialog();
        View form = details.getWindow().getDecorView();
        assertEquals("Asha Verma", text(form, R.id.user_name_box));
        assertEquals("asha@example.com", text(form, R.id.user_email_box));
        assertEquals("9876543210", text(form, R.id.user_phone_box));
        assertEquals("Banking Reasoning Tests", text(form, R.id.user_course_name_box));
        // Taking every queued start empties the queue, so the only entry after verify_btn is the
        // payment intent.
        while (shadowOf(overview).getNextStartedActivityForResult() != null) {
            // the screens started before this one are on the same list
        }
        details.findViewById(R.id.verify_btn).performClick();
        until(() -> shadowOf(overview).peekNextStartedActivityForResult() != null);
        Intent payment = shadowOf(overview).getNextStartedActivityForResult().intent;
        // AppServer.orders maps each order id to its amount, so 299.0 shows the server made the
        // order at this series' price.
        assertEquals(299.0, AppServer.orders.get(payment.getStringExtra("orderId")), 0);
        assertEquals("299", payment.getStringExtra("orderAmount"));
        // With no answer queued through answerNextForTest, this first answer comes back as
        // CANCELLED and is shown in a snackbar.
        answer(overview, payment);
        until(() -> "CANCELLED".equals(snackbar(overview)));

        // Queues a success with reference REF42 for the next answer; the same payment intent is
        // answered again.
        CFPaymentService.answerNextForTest("SUCCESS", "REF42");
        answer(overview, payment);
        // After a success, the buy button is hidden and the my-test button is shown in its place.
        assertEquals(View.GONE, overview.findViewById(R.id.test_button).getVisibility());
        assertEquals(View.VISIBLE, overview.findViewById(R.id.mytest_button).getVisibility());
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        until(() -> text(confirm, R.id.c_trans).equals("REF42"));
        assertEquals("Banking Reasoning Tests", text(confirm, R.id.c_name));
        // The price text carries a leading space before the amount.
        assertEquals(" 299", text(confirm, R.id.c_price));
        overview.findViewById(R.id.mytest_button).performClick();
        started(MyTestSeriesActivity.class);
    }

    @Test
    public void anOrderForNoPositiveAmountShowsTheServersMessage() throws InterruptedException {
        signIn("asha@example.com", "asha123");
        Intent intent = new Intent().putExtra("title", "Free").putExtra("price", "0");
        // Built directly with price "0" and no id, so no listed series is needed. The server
        // rejects the order, and its message comes back as a toast.
        TestOverview overview = Robolectric.buildActivity(TestOverview.class, intent).setup().get();
        overview.findViewById(R.id.test_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.verify_btn).performClick();
        until(() -> "Invalid amount".equals(ShadowToast.getTextOfLatestToast()));
    }
}

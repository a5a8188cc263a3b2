/*
 * Stand-in for the Cashfree payment SDK, which is not served here. As the SDK does, doPayment
 * opens its payment screen for a result; that screen takes no payment and answers unpaid
 * ("CANCELLED") unless a test has called answerNextForTest.
 */
package com.gocashfree.cashfreesdk;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class CFPaymentService {
    public static final int REQ_CODE = 9919;
    private static final CFPaymentService instance = new CFPaymentService();
    static String txStatus = "CANCELLED";
    static String referenceId;

    public static CFPaymentService getCFPaymentServiceInstance() {
        return instance;
    }

    /** For tests only: the answer that the payment screen gives once, next time. */
    public static void answerNextForTest(String status, String reference) {
        txStatus = status;
        referenceId = reference;
    }

    public void doPayment(Activity activity, Map<String, String> params, String token, String stage) {
        Intent intent = new Intent(activity, CFPaymentActivity.class);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        activity.startActivityForResult(intent, REQ_CODE);
    }

    public void setConfirmOnExit(Activity activity, boolean confirmOnExit) {
        // The stand-in's screen answers at once: there is no exit to confirm.
    }
}

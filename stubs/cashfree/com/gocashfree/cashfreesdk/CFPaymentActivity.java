/* The payment screen of the Cashfree stand-in: see CFPaymentService. */
package com.gocashfree.cashfreesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CFPaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("orderId", getIntent().getStringExtra("orderId"));
        result.putExtra("orderAmount", getIntent().getStringExtra("orderAmount"));
        result.putExtra("txStatus", CFPaymentService.txStatus);
        result.putExtra("referenceId", CFPaymentService.referenceId);
        CFPaymentService.txStatus = "CANCELLED";
        CFPaymentService.referenceId = null;
        setResult(RESULT_OK, result);
        // Finishes at once without any payment page, unlike Cashfree's screen, where the user
        // pays.
        finish();
    }
}

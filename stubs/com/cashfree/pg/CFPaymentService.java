// Stand-in for Cashfree's payment SDK (billing): it answers unpaid; only a test's own call to answerPaidForTest makes the next payment answer SUCCESS.
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Map;

public class CFPaymentService {

    public static final int REQ_CODE = 9919;

    private static final CFPaymentService INSTANCE = new CFPaymentService();
    private static String paidReferenceId;

    private int orientation;

    public static CFPaymentService getCFPaymentServiceInstance() {
        return INSTANCE;
    }

    /** For tests only: the next upiPayment answers SUCCESS with this reference id (once). */
    public static synchronized void answerPaidForTest(String referenceId) {
        paidReferenceId = referenceId;
    }

    private static synchronized String takePaidReferenceId() {
        String id = paidReferenceId;
        paidReferenceId = null;
        return id;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Delivers the payment result to activity.onActivityResult(REQ_CODE, ...) on the main thread. */
    public void upiPayment(final Activity activity, Map<String, String> params, String token, String stage) {
        final Intent data = new Intent();
        String referenceId = takePaidReferenceId();
        final int resultCode;
        if (referenceId != null) {
            data.putExtra("txStatus", "SUCCESS");
            data.putExtra("referenceId", referenceId);
            data.putExtra("txMsg", "Transaction successful");
            resultCode = Activity.RESULT_OK;
        } else {
            data.putExtra("txStatus", "CANCELLED");
            data.putExtra("txMsg", "Payment not completed: no UPI payment service here");
            resultCode = Activity.RESULT_CANCELED;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQ_CODE, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}

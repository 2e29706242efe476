// Stand-in for the Alipay SDK's PayTask, which no registry serves. It answers unpaid:
// pay() never returns "9000" (success); it always returns "6001" (the user cancelled),
// so no order is ever taken as paid here.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return UNPAID;
    }
}

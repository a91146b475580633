// Stand-in for the Alipay SDK's PayTask (billing that can't be had): every payment ends UNPAID,
// answered as the user cancelling it (resultStatus 6001) in the SDK's result-string form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Runs on a worker thread in the app; returns at once, unpaid. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消支付};result={}";
    }
}

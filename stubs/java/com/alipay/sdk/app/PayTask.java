// Stand-in for Alipay's SDK PayTask, which is not served: there is no Alipay here, so every payment
// comes back unpaid (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={Alipay is not available here};result={}";
    }
}

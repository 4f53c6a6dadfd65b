/*
 * Stand-in for the Huawei pay plugin (billing): no payment is made. It reports the request and,
 * as the plugin does once its own screens close, answers later on the UI thread: unpaid; only a
 * test's own call to setNextAnswer gives another answer, once.
 */
package com.android.huawei.pay.plugin;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobileSecurePayHelper implements IHuaweiPay {

    public static final String TAG = "HuaweiPay";
    private static Map<String, String> nextAnswer;

    /** For tests: the answer to the next request. */
    public static void setNextAnswer(Map<String, String> answer) {
        nextAnswer = answer;
    }

    @Override
    public void startPay(Activity activity, Map<String, Object> params, IPayHandler handler) {
        Log.i(TAG, "startPay " + params);
        Map<String, String> answer = new HashMap<>();
        if (nextAnswer == null) {
            answer.put("returnCode", "1");
            answer.put("errMsg", "unpaid");
        } else {
            answer.putAll(nextAnswer);
            nextAnswer = null;
        }
        new Handler(activity.getMainLooper()).post(() -> handler.onFinish(answer));
    }
}

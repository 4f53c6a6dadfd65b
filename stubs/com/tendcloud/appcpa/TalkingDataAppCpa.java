/*
 * Replacement for TalkingData's ad tracking (AppCpa): no server; each event is recorded with its
 * values in the log under TAG.
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {

    public static final String TAG = "AppCpa";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onPlaceOrder(String accountId, Order order) {
        Log.i(TAG, "onPlaceOrder " + accountId + " " + order);
    }

    public static void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType, String payType) {
        Log.i(TAG, "onOrderPaySucc " + accountId + " " + orderId + " " + amount + " " + currencyType + " " + payType);
    }

    public static void onCreateRole(String name) {
        Log.i(TAG, "onCreateRole " + name);
    }

    public static void onLogin(String accountId) {
        Log.i(TAG, "onLogin " + accountId);
    }
}

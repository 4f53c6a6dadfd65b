/*
 * Stand-in for the Huawei game SDK's sign-in service: no account server is asked. start() answers
 * the callback given to init as a sign-in would, with a signed-in user and a fresh access token,
 * unless a test has asked for a failed sign-in.
 */
package com.huawei.opensdk;

import android.app.Activity;
import android.util.Log;

import com.huawei.gamebox.buoy.sdk.inter.UserInfo;

import java.util.HashMap;
import java.util.UUID;

public class OpenSDK {

    public static final String TAG = "OpenSDK";
    private static UserInfo userInfo;
    private static boolean signInFails;

    public static int init(Activity activity, String appId, String cpId, String privateKey, UserInfo callback) {
        Log.i(TAG, "init " + appId + " " + cpId + " " + privateKey);
        userInfo = callback;
        return 0;
    }

    /** For tests: makes the next sign-ins fail or succeed. */
    public static void setSignInFails(boolean fails) {
        signInFails = fails;
    }

    public static void start() {
        HashMap<String, String> user = new HashMap<>();
        user.put("loginStatus", signInFails ? "0" : "1");
        if (!signInFails) {
            user.put("accesstoken", UUID.randomUUID().toString());
        }
        Log.i(TAG, "start " + user);
        userInfo.dealUserInfo(user);
    }
}

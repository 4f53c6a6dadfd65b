/*
 * Stand-in for the Huawei game SDK's floating window (buoy): it shows nothing and reports each
 * call.
 */
package com.huawei.gamebox.buoy.sdk.impl;

import android.app.Activity;
import android.util.Log;

public class BuoyOpenSDK {

    public static final String TAG = "Buoy";
    private static final BuoyOpenSDK INSTANCE = new BuoyOpenSDK();

    public static BuoyOpenSDK getIntance() {
        return INSTANCE;
    }

    public void showSmallWindow(Activity activity) {
        Log.i(TAG, "showSmallWindow");
    }

    public void hideSmallWindow(Activity activity) {
        Log.i(TAG, "hideSmallWindow");
    }

    public void hideBigWindow(Activity activity) {
        Log.i(TAG, "hideBigWindow");
    }
}

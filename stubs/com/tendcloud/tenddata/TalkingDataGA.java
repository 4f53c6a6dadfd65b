/*
 * Replacement for TalkingData's game analytics: no server; each event is recorded with its values
 * in the log under TAG, which the other classes of this package share.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {

    public static final String TAG = "TalkingData";

    static void record(String event) {
        Log.i(TAG, event);
    }

    public static void init(Context context, String appId, String channelId) {
        record("init " + appId + " " + channelId);
    }

    public static void onResume(Activity activity) {
        record("onResume");
    }

    public static void onPause(Activity activity) {
        record("onPause");
    }
}

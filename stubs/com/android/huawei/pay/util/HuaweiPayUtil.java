/* Replacement for the Huawei pay utilities' signing string. */
package com.android.huawei.pay.util;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class HuaweiPayUtil {

    /** The entries sorted by key, as key=value joined with '&'. */
    public static String getSignData(Map<String, String> params) {
        StringJoiner data = new StringJoiner("&");
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            data.add(e.getKey() + "=" + e.getValue());
        }
        return data.toString();
    }
}

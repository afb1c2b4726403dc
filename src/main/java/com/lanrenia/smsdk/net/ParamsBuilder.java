/*
 * Turns a map into a query or form string of key=value pairs joined by "&". Each value goes
 * through String.valueOf, so a null value becomes "null", and is percent-encoded with Uri.encode,
 * while keys are appended as they are. A null or empty map yields null, and pair order follows the
 * map's iteration order.
 */
package com.lanrenia.smsdk.net;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ParamsBuilder {
    public static String build(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int index = 0;
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // "&" goes before every pair except the first; for example {a=1, b="x y"} in that
                // order gives "a=1&b=x%20y".
                if (index > 0) {
                    builder.append("&");
                }
                builder.append(String.format("%s=%s", key, Uri.encode(String.valueOf(params.get(key)))));
                index++;
            }
            return builder.toString();
        } else {
            return null;
        }
    }
}

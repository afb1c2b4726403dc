package com.lanrenia.smsdk.device;

import java.util.Map;
import java.util.TreeMap;

public final class Signer {
    /**
     * The fields sorted by key as k=v joined by '&', then the key, hashed with MD5.
     */
    public static String sign(Map<String, Object> params, String key) {
        StringBuilder builder = new StringBuilder();
        // TreeMap orders by key. {b=2, a=1} with key "K" hashes "a=1&b=2K". An empty map hashes
        // the key alone.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // The key follows the last pair with no '&' before it.
        return Md5Util.toMd5(builder.append(key).toString());
    }
}

/*
 * Mutable connect and read timeouts in milliseconds, read by HttpWorker each time it opens a
 * connection.
 */
package com.lanrenia.smsdk.net;

public final class HttpConfig {
    public static int connectTimeout = 10000;
    public static int readTimeout = 5000;
}

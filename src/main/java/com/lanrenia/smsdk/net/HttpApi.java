/*
 * Entry point for asynchronous HTTP calls: each method starts a new thread running a task, and
 * that task calls the single shared HttpWorker, which reports back on the main thread.
 */
package com.lanrenia.smsdk.net;

import java.util.Map;

public final class HttpApi {
    /**
     * One worker serves all tasks; it is package-private so the task classes can reach it.
     */
    static HttpWorker worker = new HttpWorker();

    public static void postForm(String url, Map<String, Object> params, ResultCallback callback) {
        new Thread(new PostFormTask(url, params, callback)).start();
    }

    public static void getWithParams(String url, Map<String, Object> params, ResultCallback callback) {
        new Thread(new GetParamsTask(url, params, callback)).start();
    }

    public static void get(String url, ResultCallback callback) {
        new Thread(new GetTask(url, callback)).start();
    }
}

/*
 * Runnable that HttpWorker posts to the main thread; it passes the request URL and the response
 * body read from the connection to the callback's onSuccess.
 */
package com.lanrenia.smsdk.net;

final class SuccessTask implements Runnable {
    final HttpWorker worker;
    final ResultCallback callback;
    final String url;
    final Object result;
    SuccessTask(HttpWorker worker, ResultCallback callback, String url, Object result) {
        this.worker = worker;
        this.callback = callback;
        this.url = url;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(url, result);
    }
}

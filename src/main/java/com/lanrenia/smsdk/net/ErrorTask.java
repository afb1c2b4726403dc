/*
 * Runnable that delivers a failed request to its ResultCallback; HttpWorker posts it to the main
 * thread, so onError runs there with the request URL and the caught exception.
 */
package com.lanrenia.smsdk.net;

final class ErrorTask implements Runnable {
    final HttpWorker worker;
    final ResultCallback callback;
    final String url;
    final Throwable error;
    ErrorTask(HttpWorker worker, ResultCallback callback, String url, Throwable error) {
        this.worker = worker;
        this.callback = callback;
        this.url = url;
        this.error = error;
    }

    @Override
    public final void run() {
        this.callback.onError(url, error);
    }
}

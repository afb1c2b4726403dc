/*
 * Background-thread body for HttpApi.get: it issues a plain GET of the URL through the shared
 * worker, which fires the callback on the main thread.
 */
package com.lanrenia.smsdk.net;

final class GetTask implements Runnable {
    final String url;
    final ResultCallback callback;
    GetTask(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpApi.worker.get(this.url, this.callback);
    }
}

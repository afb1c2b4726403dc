/*
 * Background-thread body for HttpApi.postForm: it encodes params with ParamsBuilder and posts them
 * through the shared worker as an application/x-www-form-urlencoded body.
 */
package com.lanrenia.smsdk.net;

import java.util.Map;

final class PostFormTask implements Runnable {
    final String url;
    final Map params;
    final ResultCallback callback;
    PostFormTask(String url, Map params, ResultCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // getBytes() encodes the form string in the platform default charset.
        HttpApi.worker.postBytes(url, ParamsBuilder.build(params).getBytes(), "application/x-www-form-urlencoded", callback);
    }
}

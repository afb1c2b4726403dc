/*
 * Background-thread body for HttpApi.getWithParams: it builds a query string from params, appends
 * it to the URL after "?" and runs the GET through the shared worker.
 */
package com.lanrenia.smsdk.net;

import java.util.Map;

final class GetParamsTask implements Runnable {
    final String url;
    final Map params;
    final ResultCallback callback;
    GetParamsTask(String url, Map params, ResultCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Example: url "base" with params {a=1} is requested as "base?a=1".
        HttpApi.worker.get(url + "?" + ParamsBuilder.build(params), callback);
    }
}

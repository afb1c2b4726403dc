/*
 * Receives the outcome of an HttpApi request on the main thread, along with the request URL so
 * that callers can match replies; onSuccess gets the response body.
 */
package com.lanrenia.smsdk.net;

public interface ResultCallback {
    void onSuccess(String url, Object result);
    void onError(String url, Throwable throwable);
}

/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection and hands the outcome to a
 * ResultCallback on the main thread. Each call checks the status code, treats anything but 200 as
 * an error, reads the body into a String and posts a SuccessTask or an ErrorTask through
 * MainThreadRunner. Every exception, including timeouts set from HttpConfig, is caught, printed
 * and routed to onError, so the caller hears back through one of the two callbacks. It blocks on
 * the network, so it must run off the main thread, as HttpApi arranges.
 */
package com.lanrenia.smsdk.net;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpWorker extends MainThreadRunner {
    public final void get(String url, ResultCallback callback) {
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection)(new URL(url)).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(HttpConfig.connectTimeout);
            connection.setReadTimeout(HttpConfig.readTimeout);
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other status, even another 2xx such as 204, is
            // turned into an exception so that it reaches onError.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new NetworkErrorException(connection.getURL().toString() + "response status is " + code);
            }

            String response = readStream(connection.getInputStream());
            notifySuccess(url, response, callback);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(url, e, callback);
        } finally {
            // connection stays null only when creating the URL or opening the connection failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * formData is sent as given under the supplied Content-Type, and its byte length sets the
     * Content-Length header.
     */
    public final void postBytes(String url, byte[] formData, String contentType, ResultCallback callback) {
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection)(new URL(url)).openConnection();
            connection.setConnectTimeout(HttpConfig.connectTimeout);
            connection.setRequestMethod("POST");
            connection.setReadTimeout(HttpConfig.readTimeout);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Char-Set", "UTF-8");
            connection.setRequestProperty("Content-Length", String.valueOf(formData.length));
            // The body is written and the stream closed before getResponseCode, which sends the
            // request and waits for the reply.
            OutputStream out = connection.getOutputStream();
            out.write(formData);
            out.flush();
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new NetworkErrorException(connection.getURL().toString() + " response status is " + code);
            }

            String response = readStream(connection.getInputStream());
            notifySuccess(url, response, callback);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(url, e, callback);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes all the bytes at
     * once with ByteArrayOutputStream.toString() in the platform default charset.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        int read;
        while((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        inputStream.close();
        String result = out.toString();
        out.close();
        return result;
    }

    /**
     * Delivery is deferred to the main looper, so onError and onSuccess never run on the
     * background thread that made the request.
     */
    private void notifyError(String url, Throwable throwable, ResultCallback callback) {
        this.postToMain(new ErrorTask(this, callback, url, throwable));
    }

    /**
     * The response String is passed as an Object and arrives unchanged in onSuccess.
     */
    private void notifySuccess(String url, Object response, ResultCallback callback) {
        this.postToMain(new SuccessTask(this, callback, url, response));
    }
}

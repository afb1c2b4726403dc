/*
 * Base class that lazily creates a Handler on the main looper and posts runnables to it, so
 * subclasses can run callbacks on the UI thread from any thread.
 */
package com.lanrenia.smsdk.net;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadRunner {
    private Handler handler;

    protected final void postToMain(Runnable runnable) {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}

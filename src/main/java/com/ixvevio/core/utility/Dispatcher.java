/*
 * Runs work on the Android main thread through one shared Handler bound to the main Looper, and
 * offers two Runnables that refresh a View there. Runnables posted from any thread run on the main
 * thread in posting order, and cancel removes pending posts of a runnable by identity.
 */
package com.ixvevio.core.utility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Dispatcher
{
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postOnUiThread(Runnable runnable)
    {
        handler.post(runnable);
    }

    public static void postDelayedOnUiThread(Runnable runnable, long delayMillis)
    {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable)
    {
        handler.removeCallbacks(runnable);
    }

    public static boolean isUiThread()
    {
        // Compares the calling thread with the thread that owns the main Looper.
        return Thread.currentThread().equals(handler.getLooper().getThread());
    }

    public static final class InvalidateRunnable implements Runnable
    {
        private final View view;

        public InvalidateRunnable(View view)
        {

            this.view = view;
        }

        @Override
        public void run()
        {
            // Requests a new layout pass and a redraw, whereas RequestLayoutRunnable asks only for
            // layout.
            view.requestLayout();
            view.invalidate();
        }
    }

    public static final class RequestLayoutRunnable implements Runnable
    {
        private final View view;

        public RequestLayoutRunnable(View view)
        {

            this.view = view;
        }

        @Override
        public void run()
        {
            view.requestLayout();
        }
    }
}

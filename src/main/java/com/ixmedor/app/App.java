package com.ixmedor.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

/**
 * The application: keeps the application context and the main thread's handler and id for the
 * code that has no context of its own at hand.
 */
public class App extends Application {

    private static Context context;
    private static Handler mainThreadHandler;
    private static int mMainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mainThreadHandler = new Handler();
        mMainThreadId = Process.myTid();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The main thread's handler. Named apart from Context.getMainThreadHandler(), which the
     * framework that this build compiles against declares as an instance method.
     */
    public static Handler getMainHandler() {
        return mainThreadHandler;
    }

    public static int getmMainThreadId() {
        return mMainThreadId;
    }
}

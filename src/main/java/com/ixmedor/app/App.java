/*
 * Keeps process-wide handles in static fields: the application context, a Handler on the main
 * thread and that thread's id. It also routes Glide's image loading through an address mapping.
 * onCreate fills the statics before any activity runs, so the getters return null, or 0 for the
 * id, only if they are called before the Application is created.
 */
package com.ixmedor.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.ixmedor.app.api.ApiUrls;

import java.io.InputStream;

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
        // onCreate runs on the main thread, so the no-argument Handler binds to the main looper,
        // and anything posted through it runs on the UI thread.
        mainThreadHandler = new Handler();
        // Process.myTid() called here gives the main thread's id, so callers can compare it with
        // their own thread id.
        mMainThreadId = Process.myTid();
        // Pictures are fetched through the server setting, like every other address.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // The text of each request's URL goes through ApiUrls.map, and HttpUrlFetcher
                // fetches the mapped address. The requested width and height are ignored.
                return (StreamModelLoader<GlideUrl>) (url, width, height) -> new HttpUrlFetcher(new GlideUrl(ApiUrls.map(url.toStringUrl())));
            }

            @Override
            public void teardown() {
            }
        });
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

/*
 * Builds paths under the app-wide context's cache directory and empties folders recursively.
 */
package com.ixmedor.app.utils;

import com.ixmedor.app.App;

import java.io.File;

/**
 * Folders under the app's cache directory.
 */
public class CacheUtils {

    /**
     * The folder of this name in the cache directory; the caller creates it when it is missing.
     */
    public static File getDir(String name) {
        // Only builds a path; nothing on disk is checked.
        return new File(App.getContext().getCacheDir(), name);
    }

    public static File getDiskCacheDir(String name) {
        return getDir(name);
    }

    /**
     * Deletes everything inside the folder at this path; the folder itself stays.
     */
    public static void clearDir(String path) {
        // listFiles gives null for a missing path, a plain file or an unreadable folder, which
        // ends the call.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder is emptied before it is deleted, since File.delete removes only empty
                // directories; failed deletes are ignored.
                clearDir(child.getPath());
            }
            child.delete();
        }
    }
}

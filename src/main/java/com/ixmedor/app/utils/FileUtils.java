/*
 * File helpers: a path under the app's private files directory, and a whole-file read into a
 * String that reports every failure as null.
 */
package com.ixmedor.app.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The folder of this name in the app's files directory.
     */
    public static File getDir(Context context, String name) {
        // Only builds the path; the folder is not created.
        return new File(context.getFilesDir(), name);
    }

    /**
     * The whole file as text in the given charset, or null when it cannot be read.
     */
    public static String readFile(String path, String charsetName) {
        File file = new File(path);
        // A missing path or a directory gives null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1; the whole file is held in memory, so
            // memory use grows with the file size.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so it too gives null.
            return out.toString(charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed on every path; a failure to close is only logged and does not change the
            // result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

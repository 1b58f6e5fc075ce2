/*
 * Writes diagnostic lines to a single file that is only ever appended to. The file is opened and
 * closed on each call.
 */
package com.ixmedor.app.log;

import com.ixmedor.app.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends tagged lines to a log file in the app's files directory (logs/app.log).
 */
public class AppLogger {

    private static final AppLogger instance = new AppLogger();
    /**
     * SimpleDateFormat is not thread-safe. Every use of it sits inside the synchronized writeLog,
     * which also keeps lines from two threads from interleaving.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return instance;
    }

    /**
     * Writes one line "time tag: message". A failed write is dropped.
     */
    public synchronized void writeLog(String tag, String message) {
        File dir = new File(App.getContext().getFilesDir(), "logs");
        // When the directory is missing and cannot be created, the line is dropped without any
        // report.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // The second argument opens the file for appending, so earlier lines survive.
        // Try-with-resources closes the writer even when the write fails.
        try (FileWriter writer = new FileWriter(new File(dir, "app.log"), true)) {
            writer.write(format.format(new Date()) + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

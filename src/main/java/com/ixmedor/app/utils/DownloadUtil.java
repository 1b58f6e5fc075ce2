/*
 * Sends a file download to the system DownloadManager and reacts to its broadcasts. download()
 * keeps the manager and the new download id in static fields, and DownloadManagerReceiver reads
 * both fields when a completion broadcast arrives. A finished file whose path holds the app's
 * package name and ends in apk goes to AppUtils.installApk, other finished files show a toast, and
 * a missing local file shows a network toast. download() has to run in the same process before the
 * receiver can match anything.
 */
package com.ixmedor.app.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.ixmedor.app.api.ApiUrls;

public class DownloadUtil {
    private static DownloadManager downloadManager;

    /**
     * Holds only the latest enqueued id, so after a second download() the completion of the first
     * one no longer matches.
     */
    private static long downloadId;

    /**
     * Hands the file to the system's DownloadManager, into the app's own external files folder, and
     * keeps its id, so that DownloadManagerReceiver knows the download when it finishes.
     */
    public static long download(Context context, String url, String fileName) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ApiUrls.map(url)));
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = downloadManager.enqueue(request);
        return downloadId;
    }

    public static class DownloadManagerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // getAction() can return null for an intent sent with no action, and equals would then
            // throw.
            if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                for (long id : ids) {
                    if (id == downloadId) {
                    }
                }
            }

            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // -1 is the default when the extra is missing and never matches a stored id.
                long succid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (succid == downloadId) {

                    // Uses the static manager from download(); the cursor is closed on both the
                    // empty path and the normal path.
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(succid));
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return;
                    }
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    cursor.close();
                    if (localUri != null) {
                        // The external files folder chosen in download() has the package name in
                        // its path, which is how a file from this app is recognised.
                        if (localUri.contains(context.getPackageName())) {
                            //成功
                            //以.apk结尾时进行安装
                            if(localUri.endsWith("apk")) {
                                String filePath=localUri.trim().substring("file://".length());
                                AppUtils.installApk(context,filePath);
                            }
                             else{
                                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }else {
                        Toast.makeText(context, "网络不给力",
                                Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }
}

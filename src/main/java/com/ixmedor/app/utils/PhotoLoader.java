/*
 * Starts a CursorLoader over external MediaStore images and, when rows arrive, groups them into
 * directories for the callback, the folders ordered by their newest picture. The loader owns the
 * cursor. group only reads it row by row, copying ids and paths into Photo objects, so nothing
 * here holds the cursor afterwards.
 */
package com.ixmedor.app.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.ixmedor.app.bean.Photo;
import com.ixmedor.app.bean.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore, newest first, and groups them by folder. The first
 * directory holds all pictures; each folder follows as its own directory, its cover being its
 * newest picture.
 */
public class PhotoLoader {

    public interface PhotoLoaderCallback {
        void onPhotoLoaded(List<PhotoDirectory> data);
    }

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    public static void loadPhotos(final FragmentActivity activity, Bundle args, final PhotoLoaderCallback callback) {
        // Loader id 0 is restarted, so any earlier load of id 0 in this activity is replaced; args
        // are passed on but onCreateLoader does not use them.
        activity.getSupportLoaderManager().restartLoader(0, args, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
                // No selection, so every image row is returned; the rows come newest first by date
                // added, which makes each folder's first row its cover.
                return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // Runs on the main thread; a CursorLoader reloads when the media store changes, so
                // the callback may be called again with a fresh grouping.
                callback.onPhotoLoaded(group(cursor));
            }

            // Nothing to release: the grouped lists hold copies, not the cursor.
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    private static List<PhotoDirectory> group(Cursor cursor) {
        PhotoDirectory all = new PhotoDirectory();
        all.setName("所有图片");
        // Keyed by bucket id and kept in insertion order, so folders appear in the order their
        // newest picture was met in the newest-first rows.
        Map<String, PhotoDirectory> folders = new LinkedHashMap<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indices are looked up on every row; a missing column throws
                // IllegalArgumentException.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                PhotoDirectory folder = folders.get(bucketId);
                // A bucket is created at its first row, its newest picture, so that path becomes
                // its cover; rows sharing a bucket id, even a null one, fall into one folder.
                if (folder == null) {
                    folder = new PhotoDirectory();
                    folder.setName(bucketName);
                    folder.setCoverPath(path);
                    folders.put(bucketId, folder);
                }
                addPhoto(folder, id, path);
                addPhoto(all, id, path);
            }
        }
        if (!all.getPhotos().isEmpty()) {
            // The combined cover is likewise the first, newest path; with no pictures, the
            // combined directory still comes first but has no cover set here.
            all.setCoverPath(all.getPhotoPaths().get(0));
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(all);
        directories.addAll(folders.values());
        return directories;
    }

    private static void addPhoto(PhotoDirectory directory, int id, String path) {
        // Keeps the photo list and the path list in step, one entry each in the same order.
        directory.getPhotos().add(new Photo(id, path));
        directory.getPhotoPaths().add(path);
    }
}

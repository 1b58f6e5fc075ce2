/*
 * Thin wrappers over BitmapFactory and Bitmap.createScaledBitmap; scale and scaleBitmap make the
 * same call.
 */
package com.ixmedor.app.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    public static Bitmap decodeResource(Resources resources, int resId) {
        // Null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * The bitmap resized to width x height pixels, filtered.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The output is exactly the given size, so the aspect ratio changes unless the caller
        // keeps it.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }
}

/*
 * Supplies the byte work behind shares: a transaction id, a blocking HTTP download, the app icon
 * as PNG, and a JPEG squeezer that fits an image under a size limit. ShareUtil feeds
 * getDefaultShareImage into compressBitmap to make WeChat thumbnails.
 */
package com.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixmedor.app.api.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers of the shares: images as bytes, made small enough for a share's thumbnail.
 */
public final class Util {

    private Util() {
    }

    /** A share's transaction id: its kind followed by the current time. */
    public static String buildTransaction(String type) {
        // A null type gives the bare millisecond count.
        return (type == null ? "" : type) + System.currentTimeMillis();
    }

    /** The bytes at an address (through the server setting), or null where they cannot be read. */
    public static byte[] getHtmlByteArray(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // ApiUrls.map rewrites the address before connecting. On Android, a network call on
            // the main thread throws NetworkOnMainThreadException, which the RuntimeException
            // catch below turns into null.
            connection = (HttpURLConnection) new URL(ApiUrls.map(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only a 200 answer is read; redirects and errors alike give null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until the end of the stream, holding the whole body in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The app's icon as PNG bytes. */
    public static byte[] getDefaultShareImage(Context context) {
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is used directly. Any other drawable is drawn onto a new
        // ARGB bitmap of its intrinsic size.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            // A drawable without an intrinsic size reports -1, so each side is clamped to at least
            // 1 pixel, which createBitmap requires.
            int w = Math.max(icon.getIntrinsicWidth(), 1);
            int h = Math.max(icon.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The image re-encoded as JPEG in at most maxKb kilobytes: first at lower quality, then at
     * half the size each round. Null where the bytes are no image.
     */
    public static byte[] compressBitmap(byte[] data, float maxKb) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        // The limit in bytes; for example, maxKb 32 gives 32768.
        int max = (int) (maxKb * 1024);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 100, as far as 10, re-encoding each time, and stops at the
        // first size within the limit.
        while (out.size() > max && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // If the image is still too big at quality 10, each round halves both sides at that
        // quality (400x300, then 200x150, then 100x75) until it fits or a side reaches 1.
        while (out.size() > max && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result can still exceed the limit when the loops stop because a side has shrunk to 1
        // pixel.
        return out.toByteArray();
    }
}

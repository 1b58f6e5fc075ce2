// Stand-in for RichText (com.zzhoujay.richtext, not served): shows HTML in a TextView; its images are
// downloaded with OkHttp into the cache folder set by initCacheDir, and the text is shown again
// with each image once it is there.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RichText {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static File cacheDir;

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static void initCacheDir(File dir) {
        cacheDir = new File(dir, "richText");
        cacheDir.mkdirs();
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        show(textView);
    }

    private void show(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> image(textView, source), null));
    }

    /** The cached image, fitted to the view's width; while it downloads, an empty placeholder. */
    private Drawable image(TextView textView, String source) {
        File file = cacheDir == null ? null : new File(cacheDir, Integer.toHexString(source.hashCode()));
        Bitmap bitmap = file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            if (file != null && !file.exists() && source.startsWith("http")) {
                download(textView, source, file);
            }
            // A loading or failed image takes no space in this stub, so the text reflows when the
            // image arrives; RichText shows its placeholder or error image instead.
            Drawable empty = new ColorDrawable(0);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }
        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (max > 0 && width > max) {
            height = height * max / width;
            width = max;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private void download(TextView textView, String source, File file) {
        new Thread(() -> {
            File part = new File(file.getPath() + ".part");
            try (Response response = client.newCall(new Request.Builder().url(source).build()).execute()) {
                if (!response.isSuccessful()) {
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (part.renameTo(file)) {
                    mainHandler.post(() -> show(textView));
                }
            } catch (IOException | IllegalArgumentException e) {
                part.delete();
            }
        }).start();
    }
}

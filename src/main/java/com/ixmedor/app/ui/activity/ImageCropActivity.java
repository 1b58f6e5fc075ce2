/*
 * Crops a picture for a caller that starts it with newIntent and waits for a result. handleIntent
 * copies the extras into fields, and initViews relies on them to parse the frame, decode the
 * source at a reduced size and hand both to the CropImageView. The two listeners route cancel and
 * OK to cancelCrop and saveCrop. saveCrop takes the cropped bitmap on the main thread, compresses
 * it to outPath on a worker thread, and reports the outcome back on the main thread.
 */
package com.ixmedor.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.widget.CropImageView;
import com.ixmedor.app.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops a picture to the frame the caller gives and writes the result as a JPEG to the caller's
 * path. Answers RESULT_OK once the file is written; cancel answers RESULT_CANCELED.
 */
public class ImageCropActivity extends BaseActivity {

    /**
     * The same keys are read back in handleIntent; EXTRA_OUT_PATH also names the path in the
     * result intent.
     */
    private static final String EXTRA_SRC_PATH = "srcPath";
    private static final String EXTRA_OUT_PATH = "outPath";
    private static final String EXTRA_CROP_RECT = "cropRect";
    private static final String EXTRA_CIRCLE = "circle";

    @BindView(R.id.crop_image)
    CropImageView cropImage;
    @BindView(R.id.crop_image_cancel)
    TextView cropImageCancel;
    @BindView(R.id.crop_image_ok)
    TextView cropImageOk;
    @BindView(R.id.crop_image_progress_bar)
    ProgressBar cropImageProgressBar;
    @BindView(R.id.crop_image_cropping_layer)
    RelativeLayout loadingView;

    private String srcPath;
    private String outPath;
    private String cropRect;
    private boolean circle;

    /**
     * @param cropRect the frame as "X1, Y1, X2, Y2" in screen pixels
     * @param circle   whether the frame is shown as a circle
     */
    public static Intent newIntent(Context context, String srcPath, String outPath, String cropRect, boolean circle) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(EXTRA_SRC_PATH, srcPath);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        intent.putExtra(EXTRA_CROP_RECT, cropRect);
        intent.putExtra(EXTRA_CIRCLE, circle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        srcPath = intent.getStringExtra(EXTRA_SRC_PATH);
        outPath = intent.getStringExtra(EXTRA_OUT_PATH);
        cropRect = intent.getStringExtra(EXTRA_CROP_RECT);
        circle = intent.getBooleanExtra(EXTRA_CIRCLE, false);
    }

    @Override
    protected void initViews() {
        // cropRect must hold at least four comma-separated integers, with spaces trimmed: "0, 100,
        // 720, 820" gives a frame 720 wide. A missing part or a non-number throws before the
        // picture is read.
        String[] corners = cropRect.split(",");
        Rect frame = new Rect(Integer.parseInt(corners[0].trim()), Integer.parseInt(corners[1].trim()),
                Integer.parseInt(corners[2].trim()), Integer.parseInt(corners[3].trim()));
        Bitmap bitmap = decode(srcPath, frame.width());
        // A file that cannot be decoded ends the screen as canceled, the same result the cancel
        // text gives.
        if (bitmap == null) {
            ToastUtils.showToast("图片读取失败");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        cropImage.setCropBitmap(bitmap, frame, circle);
    }

    @Override
    protected void initListeners() {
        cropImageCancel.setOnClickListener(ImageCropCancelClickListener.create(this));
        cropImageOk.setOnClickListener(ImageCropOkClickListener.create(this));
    }

    final void cancelCrop() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Writes the framed part off the main thread while the loading layer covers the screen.
     */
    final void saveCrop() {
        // Disabling OK stops a second tap from starting another write while the first one runs.
        loadingView.setVisibility(View.VISIBLE);
        cropImageOk.setEnabled(false);
        // The crop is taken on the main thread before the worker starts, so only the file write
        // runs in the background.
        final Bitmap cropped = cropImage.getCroppedBitmap();
        new Thread(() -> {
            final boolean saved = write(cropped, outPath);
            // UI changes go back to the main thread; the loading layer and OK are restored either
            // way, so after a failed save the user can tap OK again.
            runOnUiThread(() -> {
                loadingView.setVisibility(View.GONE);
                cropImageOk.setEnabled(true);
                if (saved) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_OUT_PATH, outPath);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    ToastUtils.showToast("图片保存失败");
                }
            });
        }).start();
    }

    /**
     * Decodes the picture at a sample size that keeps its shorter side at least the frame's size.
     */
    private static Bitmap decode(String path, int minSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while halving the shorter side once more still leaves it at least
        // minSide. For a 4000x3000 picture and a 720 frame: 1500 gives 2, 750 gives 4, 375 stops,
        // so the decoded bitmap is 1000x750.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= minSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean write(Bitmap bitmap, String path) {
        File file = new File(path);
        // If creating the folders fails, opening the stream throws FileNotFoundException, an
        // IOException, so write returns false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The stream is closed on every path, and compress's own result is returned, so a
            // bitmap that fails to encode also counts as not saved.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Drives a right-to-left scrolling comment overlay in which each item is a round avatar followed
 * by its text on a grey rounded bubble. The constructor converts the dp and sp sizes to pixels,
 * builds the shared DanmakuContext with BubbleStuffer and a DanmakuProxy, and creates a thread
 * pool. setView must then be called before addDanmaku, because addDanmaku does nothing while no
 * view is set. Each added item starts with a scaled logo as its avatar. When the library prepares
 * the item for drawing, the proxy runs a PrepareTask on the executor that swaps in the real
 * avatar.
 */
package com.selravo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.selravo.util.DisplayUtils;
import com.selravo.view.AvatarSpan;
import com.selravo.view.CircleAvatarDrawable;
import com.selravo.model.DanmakuData;
import com.ixmedor.app.R;
import com.ixmedor.app.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuManager {
    Context context;
    IDanmakuView danmakuView;
    private DanmakuContext config;
    /**
     * Avatar width and height, in dp until loadConfig converts them to pixels; PrepareTask also
     * reads both to scale downloaded avatars.
     */
    int itemWidth = 25;
    int itemHeight = 25;
    /**
     * Text size in sp, converted to pixels by loadConfig; padding, margin and radius below are dp
     * values converted the same way.
     */
    private float textSize = 6;
    private int padding = 8;
    private int margin = 5;
    private int radius = 25;
    /**
     * Created during field initialisation, before the constructor body runs, so the proxy holds
     * this manager before the executor is assigned.
     */
    private BaseCacheStuffer.Proxy proxy = new DanmakuProxy(this);
    /**
     * Sized at twice the available processor count and shared by every PrepareTask.
     */
    ExecutorService executor;

    public DanmakuManager(Context context) {
        this.context = context;
        loadConfig(context);
        setupContext();
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }

    /**
     * Replaces each dp or sp field with the pixel value that DisplayUtils returns for it.
     */
    private void loadConfig(Context context) {
        itemWidth = DisplayUtils.dpToPx(context, itemHeight);
        itemHeight = DisplayUtils.dpToPx(context, itemHeight);
        padding = DisplayUtils.dpToPx(context, padding);
        margin = DisplayUtils.dpToPx(context, margin);
        radius = DisplayUtils.dpToPx(context, radius);
        textSize = DisplayUtils.spToPx(context, textSize);
    }

    private void setupContext() {
        // Limits right-to-left scrolling items to 6 lines.
        HashMap<Integer, Integer> maps = new HashMap<>();
        maps.put(BaseDanmaku.TYPE_SCROLL_RL, 6);
        // Overlap prevention is keyed by danmaku type; here it is switched on for the type value
        // 1.
        HashMap<Integer, Boolean> processor = new HashMap<>();
        processor.put(1, true);

        config = DanmakuContext.create();
        // Stroke style with width 3, no merging of duplicate texts, and scrolling at 1.2 times the
        // normal speed; the proxy is told when items are prepared and released.
        config.setDanmakuStyle(DanmakuContext.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1f)
                .setCacheStuffer(new BubbleStuffer(), proxy)
                .setMaximumLines(maps)
                .preventOverlapping(processor);
    }

    public void setView(IDanmakuView view) {
        this.danmakuView = view;
        setupView();
    }

    /**
     * Installs the callbacks, then prepares the view with a parser that yields an empty Danmakus,
     * so every item comes from addDanmaku.
     */
    private void setupView() {
        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // Playback starts as soon as the library reports the view prepared.
                    danmakuView.start();
                    LogUtils.debug("DFM", "prepared");
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                    LogUtils.debug("DFM", "updateTimer : timer = " + timer.currMillisecond);
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                    LogUtils.debug("DFM", "danmakuShown : danmaku = " + danmaku.text);
                }

                @Override
                public void drawingFinished() {
                    LogUtils.debug("DFM", "drawingFinished");
                }
            });
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakus) {
                    LogUtils.debug("DFM", "onDanmakuClick danmakus size:" + danmakus.size());
                    // Returning false leaves each click unconsumed.
                    return false;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakus) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    return false;
                }
            });
        }
        danmakuView.prepare(new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, config);
        danmakuView.showFPS(false);
        danmakuView.enableDanmakuDrawingCache(false);
    }

    public void pause() {
        // Does nothing until the view has been prepared; resume additionally requires the view to
        // be paused.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    public void resume() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * Clearing danmakuView makes later addDanmaku calls and PrepareTask's redraw step skip their
     * work; the executor is shut down only if a view had been set.
     */
    public void release() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
            if (executor != null && !executor.isShutdown())
                executor.shutdown();
        }
    }

    /**
     * The list position becomes the index that staggers start times.
     */
    public void addDanmakus(List<DanmakuData> danmakuDataList) {
        for (int i = 0; i < danmakuDataList.size(); i++) {
            addDanmaku(danmakuDataList.get(i), i);
        }
    }

    // The placeholder text "bitmap" is covered by the avatar span, followed by the content
    SpannableStringBuilder createAvatarText(Drawable avatarDrawable, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("bitmap");
        ImageSpan span = new AvatarSpan(avatarDrawable);
        // The span covers the six placeholder characters and draws the avatar in their place.
        ssb.setSpan(span, 0, "bitmap".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Null or empty content leaves the avatar alone; otherwise one space separates the avatar
        // from the trimmed content.
        if (!TextUtils.isEmpty(content)) {
            ssb.append(" ");
            ssb.append(content.trim());
        }
        return ssb;
    }

    public void addDanmaku(DanmakuData data, int i) {
        BaseDanmaku danmaku = config.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Nothing is added when the factory returns null, when no view is set, or when data is
        // null.
        if (danmaku != null && danmakuView != null && data != null) {
            int index = i;
            Drawable avatarDrawable = null;
            SpannableStringBuilder ssb = null;
            // The logo is decoded and scaled again for every item, and PrepareTask later replaces
            // this placeholder with the downloaded avatar.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // The factors stretch the bitmap to exactly itemWidth by itemHeight; a 100x100 logo
            // with 75px items gives 0.75 on both axes.
            float scaleWidth = ((float) itemWidth) / width;
            float scaleHeight = ((float) itemHeight) / height;
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            CircleAvatarDrawable circleAvatarDrawable = new CircleAvatarDrawable(context, newbmp, false);
            avatarDrawable = circleAvatarDrawable;
            avatarDrawable.setBounds(0, 0, itemWidth, itemHeight);
            ssb = createAvatarText(avatarDrawable, data.getContent());
            // PrepareTask reads this tag to fetch the avatar, and the proxy clears it on release.
            danmaku.tag = data;
            danmaku.text = ssb;
            danmaku.padding = padding;
            danmaku.priority = 1;//始终都能显示
            danmaku.isLive = false;

            // Item i appears 1200 ms plus 300 ms per index after the view's current time, so index
            // 0 shows at +1200 ms and index 3 at +2100 ms.
            danmaku.setTime(danmakuView.getCurrentTime() + index * 300L + 1200L);
            // Multiplies the pixel text size by the display density minus 0.6, so a density of 3
            // gives a factor of 2.4.
            danmaku.textSize = textSize * (config.getDisplayer().getDensity() - 0.6f);
            danmaku.textColor = Color.parseColor("#333333");
            danmaku.underlineColor = 0;
            danmaku.textShadowColor = 0;
            danmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * Draws a grey rounded rectangle behind each item and leaves drawStroke empty, so no outline
     * is drawn around the text.
     */
    private class BubbleStuffer extends SpannedCacheStuffer{

        /**
         * One Paint is reused for every background, and its antialiasing and colour are set again
         * on each draw.
         */
        final Paint paint = new Paint();
        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#D8D8D8"));
            // The rectangle is inset by margin on the left and top, and by margin minus 6 on the
            // right and bottom; with left 0, paintWidth 200 and margin 15 it spans x from 15 to
            // 191.
            RectF rectF = new RectF(left + margin, top + margin, left + danmaku.paintWidth - margin + 6, top + danmaku.paintHeight - margin + 6);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }

        @Override
        public void drawStroke(BaseDanmaku target, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }
    }
}

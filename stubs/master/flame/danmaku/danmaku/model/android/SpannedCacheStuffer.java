// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku.danmaku.model.android,
// not served): lays a danmaku's text, spans and images included, out on one line inside its padding;
// draws the background, then (in the outlined style) the outline, then the text.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Map;
import java.util.WeakHashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    private final Map<BaseDanmaku, StaticLayout> layouts = new WeakHashMap<>();

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(danmaku.textSize);
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(width, 1))
                .setIncludePad(false).build();
        synchronized (layouts) {
            layouts.put(danmaku, layout);
        }
        danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
            DanmakuContext config) {
        StaticLayout layout;
        synchronized (layouts) {
            layout = layouts.get(danmaku);
        }
        if (layout == null) {
            return;
        }
        drawBackground(danmaku, canvas, left, top);
        float textLeft = left + danmaku.padding;
        float textTop = top + danmaku.padding;
        TextPaint textPaint = layout.getPaint();
        if (config.danmakuStyle == DanmakuContext.DANMAKU_STYLE_STROKEN) {
            Paint stroke = new Paint(textPaint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(config.strokeWidth);
            // The outline is always black in this stub; DanmakuFlameMaster colours it with the
            // danmaku's textShadowColor.
            stroke.setColor(0xFF000000);
            // The whole text is outlined as one line on the first line's baseline, so the outline
            // does not follow line breaks; DanmakuFlameMaster outlines each line.
            drawStroke(danmaku, danmaku.text == null ? "" : danmaku.text.toString(), canvas, textLeft,
                    textTop - textPaint.ascent(), stroke);
        }
        textPaint.setColor(danmaku.textColor);
        if (danmaku.textShadowColor != 0) {
            textPaint.setShadowLayer(2, 0, 0, danmaku.textShadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
        canvas.save();
        canvas.translate(textLeft, textTop);
        layout.draw(canvas);
        canvas.restore();
        if (danmaku.underlineColor != 0) {
            Paint line = new Paint();
            line.setColor(danmaku.underlineColor);
            canvas.drawLine(left, top + danmaku.paintHeight - 1, left + danmaku.paintWidth,
                    top + danmaku.paintHeight - 1, line);
        }
    }

    /** Draws behind the text; nothing here. */
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    /** Draws the text's outline with the given stroke paint, its baseline at top. */
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }
}

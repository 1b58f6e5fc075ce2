// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku.danmaku.model.android,
// not served): measures and draws a danmaku; its Proxy hears when a danmaku is first drawn and when
// it is let go.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    public Proxy proxy;

    /** Sets the danmaku's paintWidth and paintHeight. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /** Draws the danmaku with its top left corner at (left, top). */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
            DanmakuContext config);
}

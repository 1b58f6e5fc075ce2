// Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android, not
// served): how a danmaku view plays: text style, speed, text scale, the stuffer that measures and
// draws, the number of lines, whether danmaku may overlap and whether repeats are merged.
package master.flame.danmaku.danmaku.model.android;

import android.content.res.Resources;

import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    /** Text drawn with an outline of the given width. */
    public static final int DANMAKU_STYLE_STROKEN = 2;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int danmakuStyle;
    public float strokeWidth;
    /**
     * Nothing in these stubs reads duplicateMergingEnabled, scrollSpeedFactor, scaleTextSize,
     * maximumLines or overlappingPrevented; DanmakuFlameMaster's renderer uses them to merge
     * repeats and to set speed, text scale and line limits.
     */
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public Map<Integer, Integer> maximumLines;
    public Map<Integer, Boolean> overlappingPrevented;
    private final Displayer displayer = new Displayer();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        strokeWidth = values.length > 0 ? values[0] : 0;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStuffer.proxy = proxy;
        return this;
    }

    /** The most lines per danmaku type; null for as many as fit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines = lines;
        return this;
    }

    /** Per danmaku type, true to hold a danmaku back until a line is free. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        overlappingPrevented = prevent;
        return this;
    }

    public Displayer getDisplayer() {
        return displayer;
    }

    /** The screen the danmaku are drawn on. */
    public static class Displayer {
        float density = Resources.getSystem().getDisplayMetrics().density;

        public float getDensity() {
            return density;
        }

        public void setDensity(float density) {
            this.density = density;
        }
    }
}

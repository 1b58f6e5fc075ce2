// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model, not served): one
// danmaku, its text and look, the play time it starts at and its measured size.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public Object tag;
    public CharSequence text;
    public int padding;
    /** Above 0: shown however long it has to wait for a free line. */
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int underlineColor;
    public int textShadowColor;
    public float paintWidth;
    public float paintHeight;

    private final int type;
    private long time;

    /**
     * BaseDanmaku is abstract in DanmakuFlameMaster, where danmaku come from
     * DanmakuFactory.createDanmaku.
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

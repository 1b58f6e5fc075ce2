// Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku.danmaku.parser, not served):
// makes danmaku of the types the view can play (right-to-left scrolling), null for others.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        // Only right-to-left scrolling gives a danmaku here; the library also builds
        // left-to-right, top, bottom and special danmaku.
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }
}

// Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android, not
// served): a list of danmaku.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    /**
     * Items keep insertion order here; DanmakuFlameMaster's Danmakus keeps them sorted by time.
     */
    public final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public int size() {
        return items.size();
    }
}

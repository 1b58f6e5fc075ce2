// Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model, not served): a
// set of danmaku.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    int size();
}

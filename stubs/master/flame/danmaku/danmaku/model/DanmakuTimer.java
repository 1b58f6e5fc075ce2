// Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku.danmaku.model, not served):
// the play time in ms.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}

/*
 * Links the danmaku library's cache lifecycle to DanmakuManager. When an item with spanned text is
 * about to be drawn, its avatar load is queued on the manager's executor. When the item is
 * released, its tag is cleared.
 */
package com.selravo;

import android.text.Spanned;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

class DanmakuProxy extends BaseCacheStuffer.Proxy {
    final DanmakuManager manager;

    DanmakuProxy(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (danmaku.text instanceof Spanned) {
            // load the remote avatar on the manager's thread pool
            manager.executor.execute(PrepareTask.create(this,danmaku));
        }
    }

    @Override
    public void releaseResource(BaseDanmaku danmaku) {
        danmaku.setTag(null);
    }
}

/*
 * Connects ShareDialog's six share-button fields to views in the inflated layout and clears them
 * again. The constructor looks up each button by id and casts it to ShareButton; unbind nulls
 * every field and forgets the target, so each binding can be unbound only once.
 */
package com.ixmedor.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.social.widget.ShareButton;
import com.ixmedor.app.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when its id is absent or the
        // view is not a ShareButton, so a layout without any one of these buttons cannot be bound.
        target.sbWechat = Utils.findRequiredViewAsType(source, R.id.sb_wechat, "field 'sbWechat'", ShareButton.class);
        target.sbWechatTimeline = Utils.findRequiredViewAsType(source, R.id.sb_wechat_timeline, "field 'sbWechatTimeline'", ShareButton.class);
        target.sbWeibo = Utils.findRequiredViewAsType(source, R.id.sb_weibo, "field 'sbWeibo'", ShareButton.class);
        target.sbQq = Utils.findRequiredViewAsType(source, R.id.sb_qq, "field 'sbQq'", ShareButton.class);
        target.sbQzone = Utils.findRequiredViewAsType(source, R.id.sb_qzone, "field 'sbQzone'", ShareButton.class);
        target.sbMore = Utils.findRequiredViewAsType(source, R.id.sb_more, "field 'sbMore'", ShareButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // The target is dropped on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbWechat = null;
        target.sbWechatTimeline = null;
        target.sbWeibo = null;
        target.sbQq = null;
        target.sbQzone = null;
        target.sbMore = null;
    }
}

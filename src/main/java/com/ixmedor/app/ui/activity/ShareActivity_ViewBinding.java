/*
 * Binds a ShareActivity to its layout. The constructor looks up five required buttons in the given
 * source view and stores each one on the activity and on this binder. It then attaches a
 * debouncing click listener to each button that calls the matching share method on the activity.
 * unbind() undoes all of this once: it clears the activity's button fields, detaches every
 * listener and drops the held views, and a second call throws IllegalStateException.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; unbind() sets it to null, which is how a
   * repeated unbind is detected.
   */
  private ShareActivity target;

  /**
   * These view fields keep the view each listener was attached to, so unbind() can detach the
   * listener after the activity's button field has been cleared.
   */
  private View viewShareWeixin;

  private View viewSharePengyou;

  private View viewShareWeibo;

  private View viewShareQq;

  private View viewShareQqzq;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with the quoted field and
    // method names in its message, so a layout without this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_share_weixin, "field 'btnShareWeixin' and method 'weixinShare'");
    target.btnShareWeixin = Utils.castView(view, R.id.btn_share_weixin, "field 'btnShareWeixin'", Button.class);
    viewShareWeixin = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling has
    // been re-enabled, so a quick double tap does not call weixinShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weixinShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'qqShare'");
    target.btnShareQq = Utils.castView(view, R.id.btn_share_qq, "field 'btnShareQq'", Button.class);
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_weibo, "field 'btnShareWeibo' and method 'weiboShare'");
    target.btnShareWeibo = Utils.castView(view, R.id.btn_share_weibo, "field 'btnShareWeibo'", Button.class);
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weiboShare();
      }
    });
    // The activity method called for this button is penyouShare, spelled exactly as it appears
    // here.
    view = Utils.findRequiredView(source, R.id.btn_share_pengyou, "field 'btnSharePengyou' and method 'penyouShare'");
    target.btnSharePengyou = Utils.castView(view, R.id.btn_share_pengyou, "field 'btnSharePengyou'", Button.class);
    viewSharePengyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.penyouShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qqzq, "field 'btnShareQqzq' and method 'qqzqShare'");
    target.btnShareQqzq = Utils.castView(view, R.id.btn_share_qqzq, "field 'btnShareQqzq'", Button.class);
    viewShareQqzq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqzqShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // After the first unbind, target and the view fields are null, so a second call stops here
    // instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShareWeixin = null;
    target.btnShareQq = null;
    target.btnShareWeibo = null;
    target.btnSharePengyou = null;
    target.btnShareQqzq = null;

    // Each listener is an anonymous class that captures the activity, so detaching it keeps the
    // views from holding the activity after unbind.
    viewShareWeixin.setOnClickListener(null);
    viewShareWeixin = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewSharePengyou.setOnClickListener(null);
    viewSharePengyou = null;
    viewShareQqzq.setOnClickListener(null);
    viewShareQqzq = null;
  }
}

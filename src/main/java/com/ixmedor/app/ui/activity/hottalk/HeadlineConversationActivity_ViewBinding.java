/*
 * Connects HeadlineConversationActivity to its layout. The constructor looks up each needed view
 * by id and stores it in the activity's fields, and it routes clicks on the top-left and shrink
 * images to onViewClicked. unbind later reverses all of this and may run only once.
 */
package com.ixmedor.app.ui.activity.hottalk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.zhy.autolayout.AutoFrameLayout;

public class HeadlineConversationActivity_ViewBinding implements Unbinder {
  private HeadlineConversationActivity target;

  /**
   * These are kept only so unbind can detach the click listeners set below.
   */
  private View ivTopLeftView;
  private View ivShrinkageView;

  @UiThread
  public HeadlineConversationActivity_ViewBinding(final HeadlineConversationActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // A missing id makes the required lookups throw with the quoted field name in the message, so
    // a layout without any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_topLeft, "field 'ivTopLeft' and method 'onViewClicked'");
    target.ivTopLeft = Utils.castView(view, R.id.iv_topLeft, "field 'ivTopLeft'", ImageView.class);
    ivTopLeftView = view;
    // Both images share one handler that switches on view id; the debouncing listener suppresses
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shrinkage, "field 'ivShrinkage' and method 'onViewClicked'");
    target.ivShrinkage = Utils.castView(view, R.id.iv_shrinkage, "field 'ivShrinkage'", ImageView.class);
    ivShrinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.conversation = Utils.findRequiredViewAsType(source, R.id.conversation, "field 'conversation'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadlineConversationActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivTopLeft = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivShrinkage = null;
    target.conversation = null;

    ivTopLeftView.setOnClickListener(null);
    ivTopLeftView = null;
    ivShrinkageView.setOnClickListener(null);
    ivShrinkageView = null;
  }
}

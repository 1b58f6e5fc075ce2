/*
 * Binds DiscussFragment's view fields by ID and routes clicks on its three rows to onViewClicked.
 * The clickable rows are also kept in private fields, so unbind can remove their listeners after
 * clearing the target's fields. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.CircleImageView;

public class DiscussFragment_ViewBinding implements Unbinder {
  private DiscussFragment target;

  /**
   * These three views are kept only so unbind can detach their click listeners after the
   * fragment's own fields are cleared.
   */
  private View guNewsView;

  private View danmuView;

  private View headlinesView;

  @UiThread
  public DiscussFragment_ViewBinding(final DiscussFragment target, View source) {
    this.target = target;

    target.ivDreamss = Utils.findRequiredViewAsType(source, R.id.iv_dreamss, "field 'ivDreamss'", ImageView.class);
    View view;
    // findRequiredView throws IllegalStateException when the ID is absent, and castView then
    // checks the type. The description names both the field and the click method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_guNews, "field 'rlGuNews' and method 'onViewClicked'");
    target.rlGuNews = Utils.castView(view, R.id.rl_guNews, "field 'rlGuNews'", RelativeLayout.class);
    guNewsView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. It then forwards the tapped view,
    // so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOpenPrizeTime = Utils.findRequiredViewAsType(source, R.id.tv_open_prize_time, "field 'tvOpenPrizeTime'", TextView.class);
    target.ivDream = Utils.findRequiredViewAsType(source, R.id.iv_dream, "field 'ivDream'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_danmu, "field 'rlDanmu' and method 'onViewClicked'");
    target.rlDanmu = Utils.castView(view, R.id.rl_danmu, "field 'rlDanmu'", RelativeLayout.class);
    danmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_everyday_headlines, "field 'rlEverydayHeadlines' and method 'onViewClicked'");
    target.rlEverydayHeadlines = Utils.castView(view, R.id.rl_everyday_headlines, "field 'rlEverydayHeadlines'", RelativeLayout.class);
    headlinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.ivTemp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'ivTemp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDreamss = null;
    target.rlGuNews = null;
    target.tvOpenPrizeTime = null;
    target.ivDream = null;
    target.rlDanmu = null;
    target.rlEverydayHeadlines = null;
    target.circleImageView = null;
    target.ivTemp = null;

    // Detaching the listeners stops the rows from calling into the fragment after unbinding.
    guNewsView.setOnClickListener(null);
    guNewsView = null;
    danmuView.setOnClickListener(null);
    danmuView = null;
    headlinesView.setOnClickListener(null);
    headlinesView = null;
  }
}

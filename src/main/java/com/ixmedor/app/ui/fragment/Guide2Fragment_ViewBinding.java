/*
 * Wires Guide2Fragment to its layout. The constructor looks up four views by id and stores them in
 * the fragment's fields. The start button and the back arrow get click listeners that forward to
 * the fragment's onViewClicked, and both views are also kept here. unbind nulls the fragment's
 * fields, detaches both listeners through the kept references, and throws if it is called twice.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class Guide2Fragment_ViewBinding implements Unbinder {
  private Guide2Fragment target;

  private View startButtonView;

  private View leftArrowView;

  @UiThread
  public Guide2Fragment_ViewBinding(final Guide2Fragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    startButtonView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it. A double
    // tap therefore cannot start the picker twice or write the preference twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGuidePointGroup = Utils.findRequiredViewAsType(source, R.id.ll_guide_point_group, "field 'llGuidePointGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_leftarrow, "field 'ivLeftarrow' and method 'onViewClicked'");
    target.ivLeftarrow = Utils.castView(view, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Guide2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnStart = null;
    target.llGuidePointGroup = null;
    target.ivLeftarrow = null;

    // The stored view references are used here because the fragment fields pointing to the same
    // views were nulled just above. Without them the listeners, which hold the fragment, would
    // stay attached.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
  }
}

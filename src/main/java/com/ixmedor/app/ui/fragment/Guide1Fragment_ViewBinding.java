/*
 * Wires Guide1Fragment to its layout. The constructor looks up four views by id and stores them in
 * the fragment's fields. It also gives the back arrow and the guide image click listeners that
 * forward to the fragment's onViewClicked. The two clickable views are kept here as well, so
 * unbind can detach their listeners after nulling the fragment's fields; unbind throws if it is
 * called a second time.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class Guide1Fragment_ViewBinding implements Unbinder {
  private Guide1Fragment target;

  /**
   * This is kept only so unbind can remove the listener, because the fragment's own field is
   * already null by then.
   */
  private View leftArrowView;

  private View guideDescView;

  @UiThread
  public Guide1Fragment_ViewBinding(final Guide1Fragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_leftarrow, "field 'iv_leftarrow' and method 'onViewClicked'");
    target.iv_leftarrow = Utils.castView(view, R.id.iv_leftarrow, "field 'iv_leftarrow'", ImageView.class);
    leftArrowView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it.
    // A quick double tap therefore cannot finish the activity or open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guideDesc, "field 'ivGuideDesc' and method 'onViewClicked'");
    target.ivGuideDesc = Utils.castView(view, R.id.iv_guideDesc, "field 'ivGuideDesc'", ImageView.class);
    guideDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGuidePointGroup = Utils.findRequiredViewAsType(source, R.id.ll_guide_point_group, "field 'llGuidePointGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Guide1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_leftarrow = null;
    target.ivGuideDesc = null;
    target.llGuidePointGroup = null;

    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    guideDescView.setOnClickListener(null);
    guideDescView = null;
  }
}

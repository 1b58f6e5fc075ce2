/*
 * Binds the guide activity's pager and start button to its fields, and makes taps on the pager
 * call the activity's onViewClicked. unbind clears both fields and removes the click listener.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class NovoiceGuideActivity_ViewBinding implements Unbinder {
  private NovoiceGuideActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View vpGuideView;

  @UiThread
  public NovoiceGuideActivity_ViewBinding(NovoiceGuideActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because it is used both as the typed field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.vp_guide, "field 'vpGuide' and method 'onViewClicked'");
    target.vpGuide = Utils.castView(view, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    vpGuideView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.btnStartExperience = Utils.findRequiredViewAsType(source, R.id.btn_start_experience, "field 'btnStartExperience'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovoiceGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.btnStartExperience = null;

    // The anonymous listener holds the activity, so it is removed before the reference is dropped.
    vpGuideView.setOnClickListener(null);
    vpGuideView = null;
  }
}

/*
 * Binds the views of NumPayActivity's layout into the activity's fields, then clears them again.
 * The constructor looks up each required view id under the given root view. It casts each view to
 * the declared widget type and assigns it to the matching field on the target. unbind nulls the
 * same eighteen fields and forgets the target. The constructor must run before the fields are
 * used, and unbind may run only once per instance.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.CircleImageView;

public class NumPayActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks that the bindings have already
   * been cleared.
   */
  private NumPayActivity target;

  /**
   * If any id listed here is missing from source, or belongs to a view of another type,
   * findRequiredViewAsType throws with the quoted field description in its message, so the layout
   * must contain every one of these ids.
   */
  @UiThread
  public NumPayActivity_ViewBinding(NumPayActivity target, View source) {
    this.target = target;

    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.llListNum = Utils.findRequiredViewAsType(source, R.id.ll_list_num, "field 'llListNum'", LinearLayout.class);
    target.llSub1 = Utils.findRequiredViewAsType(source, R.id.ll_sub1, "field 'llSub1'", LinearLayout.class);
    target.etTerm = Utils.findRequiredViewAsType(source, R.id.et_term, "field 'etTerm'", EditText.class);
    target.llAdd1 = Utils.findRequiredViewAsType(source, R.id.ll_add1, "field 'llAdd1'", LinearLayout.class);
    target.llSub2 = Utils.findRequiredViewAsType(source, R.id.ll_sub2, "field 'llSub2'", LinearLayout.class);
    target.etMultiple = Utils.findRequiredViewAsType(source, R.id.et_multiple, "field 'etMultiple'", EditText.class);
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    // The welfare logo is bound as the custom CircleImageView, so the layout element with this id
    // must be of that type.
    target.ivWelfareLogo = Utils.findRequiredViewAsType(source, R.id.iv_welfare_logo, "field 'ivWelfareLogo'", CircleImageView.class);
    target.tvMyBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_buy_num, "field 'tvMyBuyNum'", TextView.class);
    target.tvSumNum = Utils.findRequiredViewAsType(source, R.id.tv_sum_num, "field 'tvSumNum'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.dreamBuyAgreement = Utils.findRequiredViewAsType(source, R.id.dream_buy_agreement, "field 'dreamBuyAgreement'", TextView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind call fails
    // at once instead of clearing the fields again.
    NumPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references, so the activity no longer holds the old
    // view tree through them.
    target.rlViewBarTitle = null;
    target.llListNum = null;
    target.llSub1 = null;
    target.etTerm = null;
    target.llAdd1 = null;
    target.llSub2 = null;
    target.etMultiple = null;
    target.llAdd2 = null;
    target.ivWelfareLogo = null;
    target.tvMyBuyNum = null;
    target.tvSumNum = null;
    target.tvPay = null;
    target.dreamBuyAgreement = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}

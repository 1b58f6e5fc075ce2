/*
 * Connects PlaySharesFragment's annotated view fields to the inflated layout and later releases
 * them. The constructor looks up each field's id in the source view and casts the view to the
 * field's type. unbind sets the same fields to null so the fragment stops holding the views, and
 * the fragment's loaders check these fields for null for that reason.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class PlaySharesFragment_ViewBinding implements Unbinder {
  private PlaySharesFragment target;

  @UiThread
  public PlaySharesFragment_ViewBinding(PlaySharesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view has a different
    // type, so a layout missing any of these ids fails at bind time rather than on first use. The
    // quoted field name goes into that error message.
    target.rlMakeDream = Utils.findRequiredViewAsType(source, R.id.rl_make_dream, "field 'rlMakeDream'", RelativeLayout.class);
    target.rlBounty = Utils.findRequiredViewAsType(source, R.id.rl_bounty, "field 'rlBounty'", RelativeLayout.class);
    target.rlIndexGuess = Utils.findRequiredViewAsType(source, R.id.rl_index_guess, "field 'rlIndexGuess'", RelativeLayout.class);
    target.tvTotalGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_totalGoldCount, "field 'tvTotalGoldCount'", TextView.class);
    target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tv_player_count, "field 'tvPlayerCount'", TextView.class);
    target.tvOpenPrizeTime = Utils.findRequiredViewAsType(source, R.id.tv_open_prize_time, "field 'tvOpenPrizeTime'", TextView.class);
    target.ivDream = Utils.findRequiredViewAsType(source, R.id.iv_dream, "field 'ivDream'", ImageView.class);
    target.llDreamAvatar = Utils.findRequiredViewAsType(source, R.id.ll_dream_avatar, "field 'llDreamAvatar'", LinearLayout.class);
    target.ivIndexGuess = Utils.findRequiredViewAsType(source, R.id.iv_index_guess, "field 'ivIndexGuess'", ImageView.class);
    target.llGuessAvatar = Utils.findRequiredViewAsType(source, R.id.ll_guess_avatar, "field 'llGuessAvatar'", LinearLayout.class);
    target.guessPlayerCount = Utils.findRequiredViewAsType(source, R.id.guess_player_count, "field 'guessPlayerCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaySharesFragment target = this.target;
    // A second unbind throws because target was cleared on the first call. target is cleared
    // before the fields so that this check treats the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMakeDream = null;
    target.rlBounty = null;
    target.rlIndexGuess = null;
    target.tvTotalGoldCount = null;
    target.tvPlayerCount = null;
    target.tvOpenPrizeTime = null;
    target.ivDream = null;
    target.llDreamAvatar = null;
    target.ivIndexGuess = null;
    target.llGuessAvatar = null;
    target.guessPlayerCount = null;
  }
}

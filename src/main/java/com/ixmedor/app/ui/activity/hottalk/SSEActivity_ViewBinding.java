/*
 * Connects SSEActivity's twenty view fields to the views of its layout: the title bar, comment
 * input and send button, danmaku view, message list, and quote chart with its price labels. It
 * also releases them. The constructor looks up each id and casts it to the field's type. unbind
 * drops the target and nulls every field, so helpers such as SseMapFunction and
 * SseMessageConsumer, which read inputChatMessage, would meet a null field if they ran after it.
 */
package com.ixmedor.app.ui.activity.hottalk;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixmedor.app.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class SSEActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null means the bindings were cleared.
   */
  private SSEActivity target;

  @UiThread
  public SSEActivity_ViewBinding(SSEActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the layout or the view is
    // not of the requested class.
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.inputChatMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'inputChatMessage'", EditText.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    // The layout must declare exactly a DanmakuView here, and a IxveVioSurface for the chart id.
    target.norDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'norDanmakuView'", DanmakuView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    // The empty view is looked up without a type check, so any view class can stand at empty_view.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", ImageView.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.chart, "field 'surface'", IxveVioSurface.class);
    target.timeSzzs = Utils.findRequiredViewAsType(source, R.id.time_szzs, "field 'timeSzzs'", TextView.class);
    target.timePoint = Utils.findRequiredViewAsType(source, R.id.time_point, "field 'timePoint'", TextView.class);
    target.timePointPercentage = Utils.findRequiredViewAsType(source, R.id.time_point_percentage, "field 'timePointPercentage'", TextView.class);
    target.maxPoint = Utils.findRequiredViewAsType(source, R.id.max_point, "field 'maxPoint'", TextView.class);
    target.minPoint = Utils.findRequiredViewAsType(source, R.id.min_point, "field 'minPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSEActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binder stops referring to the activity before
    // the fields are nulled.
    this.target = null;

    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.inputChatMessage = null;
    target.rlViewBarTitle = null;
    // Only the field reference is cleared here; nothing in unbind stops or releases the danmaku
    // view itself.
    target.norDanmakuView = null;
    target.recyclerView = null;
    target.mEmptyView = null;
    target.retryRefresh = null;
    target.fullScreen = null;
    target.sendMessage = null;
    target.itemTitle = null;
    target.surface = null;
    target.timeSzzs = null;
    target.timePoint = null;
    target.timePointPercentage = null;
    target.maxPoint = null;
    target.minPoint = null;
  }
}

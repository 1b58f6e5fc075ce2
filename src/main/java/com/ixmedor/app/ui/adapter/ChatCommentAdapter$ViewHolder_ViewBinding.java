/*
 * Binds the views of one comment row to the fields of a ChatCommentAdapter.ViewHolder and later
 * clears them. The constructor looks up each view by id under the row's root view and stores it
 * into the holder; Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the quoted field in its message. unbind works once: it nulls the stored target before
 * clearing every field, so a second call finds no target and throws IllegalStateException.
 */
package com.ixmedor.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class ChatCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatCommentAdapter.ViewHolder target;

  @UiThread
  public ChatCommentAdapter$ViewHolder_ViewBinding(ChatCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", ImageView.class);
    target.likesNum = Utils.findRequiredViewAsType(source, R.id.likes_num, "field 'likesNum'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    // divider is found without a cast, so any View type in the layout satisfies it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.avatar = null;
    target.name = null;
    target.createTime = null;
    target.content = null;
    target.likes = null;
    target.likesNum = null;
    target.layoutContent = null;
    target.divider = null;
  }
}

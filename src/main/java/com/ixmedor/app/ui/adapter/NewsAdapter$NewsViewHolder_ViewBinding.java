/*
 * Binds a news row holder to its layout by looking up the time and content text views by id and
 * storing them in the holder's fields, then clears those fields on unbind.
 */
package com.ixmedor.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsViewHolder target;

  @UiThread
  public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is absent from the row layout or the view there is
    // not a TextView.
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
    target.newsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'newsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.NewsViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTime = null;
    target.newsContent = null;
  }
}

/*
 * Butter Knife binder for ConsultingFragment. The constructor fills the fragment's six @BindView
 * fields from the inflated layout: the WebView, the progress bar, the container and three header
 * views. Each lookup throws if its id is missing or the view has another class. unbind nulls the
 * same six fields so the fragment stops referring to the destroyed layout.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixmedor.app.R;

public class ConsultingFragment_ViewBinding implements Unbinder {
    private ConsultingFragment target;

    @UiThread
    public ConsultingFragment_ViewBinding(ConsultingFragment target, View source) {
        this.target = target;
        // The quoted text names the field in the exception message that findRequiredViewAsType
        // raises when lookup fails.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", NumberProgressBar.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.iv_leftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'iv_leftarrow'", ImageView.class);
        target.bar_left_title = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'bar_left_title'", TextView.class);
        target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Forgetting target first makes any repeated unbind fail with the IllegalStateException
        // above.
        this.target = null;
        target.webView = null;
        target.progressbar = null;
        target.llContainer = null;
        target.iv_leftarrow = null;
        target.bar_left_title = null;
        target.bar_title = null;
    }
}

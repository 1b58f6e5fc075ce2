/*
 * Shows a single web page whose address is chosen by the "position" argument: newInstance stores
 * the position, handleArguments reads it back, and initViews configures the WebView and loads the
 * address from a string resource passed through ApiUrls.map.
 */
package com.ixmedor.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.ui.base.BaseFragment;

/**
 * The VIP rights of one membership kind in a web page: position 0 the monthly, 1 the yearly
 * membership (the tabs of MyMemberActivity).
 */
public class VipRightFragment extends BaseFragment {

    /**
     * Not bound by annotation here, so it must be set before initViews runs.
     */
    WebView webView;

    private int position;

    public static Fragment newInstance(int position) {
        VipRightFragment fragment = new VipRightFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_right;
    }

    @Override
    protected void handleArguments(Bundle arg) {
        if (arg != null) {
            // With no "position" entry the default 0 applies, which leads to the monthly page.
            position = arg.getInt("position", 0);
        }
    }

    @Override
    protected void initViews() {
        // JavaScript is turned on, and pages without a declared charset are read as UTF-8.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // links stay in this view
        webView.setWebViewClient(new WebViewClient());
        // Only position 1 picks the yearly address; 0 and any other value, e.g. 2, load the
        // monthly one.
        webView.loadUrl(ApiUrls.map(getString(position == 1 ? R.string.vip_year_right_url : R.string.vip_month_right_url)));
    }
}

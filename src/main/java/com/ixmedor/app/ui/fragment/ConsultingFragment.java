/*
 * Shows a web page inside a fragment. initView hides the left header items and calls
 * configureWebView, which sets up the WebView and loads the address ApiUrls.map builds from the
 * gu_news string resource. The chrome client sends load progress to setProgress, which shows the
 * number bar until it reaches 100, and copies non-empty page titles into the header. Lifecycle
 * callbacks pause and resume the WebView, and goBackIfPossible lets a caller handle a back press
 * through the page history. onDestroyView tears the WebView down and nulls the field.
 */
package com.ixmedor.app.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.ui.base.BaseFragment;

public class ConsultingFragment extends BaseFragment {
    @BindView(R.id.bar_left_title)
    TextView bar_left_title;
    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.iv_leftarrow)
    ImageView iv_leftarrow;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.progressbar)
    NumberProgressBar progressbar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Adds nothing to the default client. Installing any WebViewClient still makes link clicks
     * load inside this WebView instead of being handed to another app.
     */
    private class MyWebViewClient extends WebViewClient {
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            ConsultingFragment.this.setProgress(i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
            // Blank titles are skipped so the header keeps its earlier text, which initView sets
            // to empty.
            if (!TextUtils.isEmpty(str)) {
                ConsultingFragment.this.bar_title.setText(str);
            }
        }
    }

    private void configureWebView(WebView webView, String str) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(ApiUrls.map(str));
    }

    @Override
    public void onStart() {
        StatusBarUtil.b(getActivity(), getResources().getColor(R.color.white));
        super.onStart();
    }

    @Override
    public void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    /**
     * Receives 0 to 100 from the chrome client. At 100 the bar is removed from layout. Any other
     * value shows it again, so a later navigation reporting 10 brings it back.
     */
    public void setProgress(int i) {
        if (this.progressbar != null) {
            this.progressbar.setProgress(i);
            if (i == 100) {
                this.progressbar.setVisibility(View.GONE);
            } else {
                this.progressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.a(getActivity(), getResources().getColor(R.color.white), 255);
        this.iv_leftarrow.setVisibility(View.GONE);
        this.bar_left_title.setVisibility(View.GONE);
        this.bar_title.setVisibility(View.VISIBLE);
        this.bar_title.setText("");
        // JavaScript, DOM storage and file access are switched on before the first load, because
        // the settings must be in place when the page starts.
        configureWebView(this.webView, getResources().getString(R.string.gu_news));
    }

    /**
     * Returns true only when the WebView still exists and has history to go back to, so the caller
     * knows whether the back press was used.
     */
    public boolean goBackIfPossible() {
        boolean z = false;
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            z = true;
        }
        return z;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.clearCache(true);
            this.webView.removeAllViews();
            this.webView.destroy();
            // Nulling the field after destroy lets the null checks in onResume, onPause and
            // goBackIfPossible skip the dead view.
            this.webView = null;
        }
    }
}

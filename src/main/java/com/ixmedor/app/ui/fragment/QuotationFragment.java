/*
 * Hosts a WebView under a custom title bar. initViews sets a fixed title, hides the back arrow,
 * shows a search icon and loads the market-center address from resources through ApiUrls.map. Two
 * inner clients feed page events back into the bar: PageClient toggles the arrow by the finished
 * page's address and copies the page title, while ChromeClient picks the title from the history
 * state when a title arrives. The lifecycle overrides forward pause and resume to the WebView and
 * destroy it in onDestroyView. After that the field is null, and onResume, onPause,
 * goBackIfPossible and onLeftArrowClick check for that and do nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jaeger.library.StatusBarUtil;
import com.uuch.adlibrary.bean.AdInfo;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.utils.AppUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class QuotationFragment extends BaseFragment {
    /**
     * These fields are filled by QuotationFragment_ViewBinding from the root view it is given and
     * set back to null by its unbind; webView is also nulled by onDestroyView.
     */
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.progressbar)
    NumberProgressBar progressbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_container)
    AutoLinearLayout llContainer;
    private List<AdInfo> adList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.custom_webview;
    }

    /**
     * Dereferences the bound views, so it must run after binding; the arrow starts hidden and only
     * PageClient reveals it once a matching page has finished loading.
     */
    @Override
    protected void initViews() {
        ivLeftarrow.setVisibility(View.GONE);
        barLeftTitle.setVisibility(View.GONE);
        barTitle.setVisibility(View.VISIBLE);
        barTitle.setText("行情");
        setupWebView(webView, getResources().getString(R.string.market_center));
        ivLeftarrow.setOnClickListener(QuotationBackClickListener.create(this));
        barRightIcon.setVisibility(View.VISIBLE);
        barRightIcon.setImageResource(R.drawable.hangqing_search);
        barRightIcon.setOnClickListener(QuotationSearchClickListener.create(this));
    }

    /**
     * Steps back one entry in the WebView history; on the first page, or once onDestroyView has
     * nulled the view, a click does nothing.
     */
    void onLeftArrowClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
    }

    /**
     * Opens search in a separate WebActivity instead of this fragment's WebView, so the history
     * here is left as it was.
     */
    void onSearchClick(View v) {
                WebActivity.start(getActivity(), "搜索", AppUtils.getString(R.string.search_url));
    }

    /**
     * All settings and both clients are applied before loadUrl, so the first page already loads
     * with JavaScript and DOM storage on and reports to PageClient and ChromeClient.
     */
    private void setupWebView(WebView webView, String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadWithOverviewMode(true);   //加载多大适应多大，不加载会显示不全
        webSettings.setAppCacheEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);      //将字体变成webview大小，也不会显示不全
        webSettings.setSupportZoom(false);
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        webView.loadUrl(ApiUrls.map(url));
    }


    /**
     * Runs after each page load; the null checks keep a late callback from failing once unbind has
     * cleared the bar views.
     */
    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The back arrow is only shown on pages of the quotation site
            if (!TextUtils.isEmpty(url) && url.startsWith(ApiUrls.map("http://quotes.example"))
                    && ivLeftarrow != null) {
                ivLeftarrow.setVisibility(View.VISIBLE);
            } else if (ivLeftarrow != null) {
                ivLeftarrow.setVisibility(View.GONE);
            }
            // A page with an empty title leaves the previous bar text in place.
            if (view != null && !TextUtils.isEmpty(view.getTitle())) {
                if (barTitle != null) {
                    barTitle.setText(view.getTitle());
                }
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * With history to go back to, the bar shows the page title; on the first page it falls
         * back to the same fixed title initViews sets. Example: on the start page the fixed text
         * shows, and after following a link canGoBack is true and the new page's title appears.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if(view.canGoBack()){
                barTitle.setText(view.getTitle());
            }else {
                barTitle.setText("行情");
            }
        }
    }

    @Override
    public void onStart() {
        StatusBarUtil.b(getActivity(), getResources().getColor(R.color.white));
        super.onStart();
    }

    /**
     * WebView.onResume and onPause resume and pause the view's extra processing such as animations
     * without stopping JavaScript; both are guarded because onDestroyView nulls the field.
     */
    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    /**
     * Returns true only when it consumed a back step, so a caller can fall back to its own back
     * handling on false, which is also the result after the WebView has been destroyed.
     */
    public boolean goBackIfPossible(){
        if (webView != null && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Tears down in order: stop any load, clear the cache including disk files (the true
     * argument), detach child views, then destroy. Nulling the field afterwards makes later
     * guarded calls skip the destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}

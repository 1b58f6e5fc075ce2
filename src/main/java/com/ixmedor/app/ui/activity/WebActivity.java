/*
 * Hosts a WebView that shows a page whose title and URL arrive as intent extras, normally through
 * start. handleIntent stores the extras, then initViews sets the bar title and configures and
 * loads the page. Two client classes keep the progress bar and the title in step with loading. The
 * bar's back button and the hardware back key both step back through the WebView history before
 * closing the screen. The lifecycle overrides pause, resume and finally destroy the WebView.
 */
package com.ixmedor.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.ui.base.BaseActivity;

/**
 * webview混合
 */

public class WebActivity extends BaseActivity {

    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rl_view_bar_title;
    @BindView(R.id.progressbar)
    NumberProgressBar progressbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.web_content)
    LinearLayout webContent;
    /**
     * Target URL from the "weburl" extra; it is passed through ApiUrls.map before loading.
     */
    private String webUrl;
    /**
     * Title from the "webtitle" extra. When it is empty, the page's own title is shown instead.
     */
    private String webTitle;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initListeners() {

        // The back arrow walks back through page history first and only closes the screen when no
        // history is left.
        barBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

    }

    @Override
    protected void initViews() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));

        // webTitle and webUrl come from handleIntent, so it has to run before this.
        setBarTitle(webTitle);
        loadWebPage(webView, webUrl);
    }


    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // Reads getIntent() using the same keys that start writes.
            webTitle = getIntent().getStringExtra("webtitle");
            webUrl = getIntent().getStringExtra("weburl");
        }
    }


    private void setBarTitle(String title) {
        // Empty titles are ignored and any earlier title stays. barLeftTitle can be null once the
        // view binding is cleared.
        if (!TextUtils.isEmpty(title) && barLeftTitle != null) {
            barLeftTitle.setText(title);
        }
    }

    private class TitleProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title from the intent takes priority; the page's own title fills the bar only when
            // none was given.
            super.onReceivedTitle(view, title);
            //设置头部title
            if (TextUtils.isEmpty(webTitle))
                setBarTitle(title);
        }
    }


    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this same WebView. Returning true marks the navigation
            // as handled here, so a null URL just cancels it.
            if (url != null)
                view.loadUrl(url);
            return true;
        }
    }

    private void loadWebPage(WebView webView, String url) {
        WebSettings webSettings = webView.getSettings();
        // DOM storage and JavaScript, including windows opened by script, are turned on. File
        // access is off, and LOAD_NO_CACHE makes pages load without using the cache.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");  //设置编码格式
        //设置js权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否从网络自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //是否在H5中设置文件访问
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 设置 缓存模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //webview更改适配中手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webView.requestFocusFromTouch();

        // Both clients are installed before loadUrl, so progress and title for the first page
        // already reach them.
        webView.setWebChromeClient(new TitleProgressChromeClient());
        webView.setWebViewClient(new UrlWebViewClient());
        webView.loadUrl(ApiUrls.map(url));
    }


    /**
     * 显示webView加载进度，加载完成后隐藏进度条
     */
    public void updateProgress(int newProgress) {
        if (progressbar != null) {
            progressbar.setProgress(newProgress);
            // At 100 the bar hides; any lower value shows it again, so a new navigation brings it
            // back. The null check covers the binding having been cleared.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Starts the screen with the title and URL extras; these keys must match the ones handleIntent
     * reads.
     */
    public static void start(Context context, String webtitle, String weburl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("weburl", weburl);
        intent.putExtra("webtitle", webtitle);
        context.startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) whether it goes back or finishes, so super never
        // sees it; other keys pass to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }


    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (webView != null) {
            // Removes the WebView from its container before destroy, so the destroyed view is no
            // longer attached. Nulling the field makes the later null checks in the lifecycle
            // methods skip it.
            webContent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


}

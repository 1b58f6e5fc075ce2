/*
 * Dialog fragment that shows ranking rules in a WebView. onCreateView sizes the dialog window to
 * its content and loads a page only when a rules string is stored in preferences. loadRules
 * configures the WebView and loads a URL built from a string resource, while an inner
 * WebViewClient keeps navigation inside the view and prints load timings. onDestroyView tears the
 * WebView down.
 */
package com.ixmedor.app.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiUrls;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.PrefsHelper;

public class RankRulesDialog extends RxAppCompatDialogFragment {
    private long pageStartTime;
    private long loadStartTime;
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is used here, so the fragment must be shown as a dialog; this runs before
        // the returned view becomes the dialog's content, which requestWindowFeature needs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        PrefsHelper prefsHelper = PrefsHelper.from(AppUtils.getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.ranklist_desc, null);
        webView = (WebView) view.findViewById(R.id.webView);
        String rankListRules = prefsHelper.getString("rank_list_rules", null);
        // The stored text only gates loading: when it is null or empty the WebView stays blank,
        // and loadRules does not use its value.
        if (!TextUtils.isEmpty(rankListRules)) {
            loadRules(webView, rankListRules);
        }
        return view;
    }

    private void loadRules(WebView webView, String rankListRules) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(false);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The later false call wins, so the app cache ends up disabled.
        settings.setAppCacheEnabled(false);
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new RankRulesWebViewClient());
        // Taken before loadUrl so that onPageFinished can report time from this request; for
        // example, a request at 1000 ms, a page start at 1200 and a finish at 1700 print 500 and
        // 700.
        loadStartTime = System.currentTimeMillis();
        webView.loadUrl(ApiUrls.map(AppUtils.getString(R.string.rank_desc)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //添加释放webView资源操作
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            // Nulled so that a second onDestroyView skips the teardown instead of touching a
            // destroyed view.
            webView = null;
        }
    }

    private class RankRulesWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in this same WebView and true is returned, so no other app is
            // asked to handle it; a null URL is simply dropped.
            if (url != null) {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset on every page start, so the finish log's first difference covers only the
            // latest page, while the second runs from loadRules.
            pageStartTime = System.currentTimeMillis();
            System.out.println("Time------pagestart------>>>" + loadStartTime);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            long pageEndTime = System.currentTimeMillis();
            System.out.println("Time------pageend------>>>" + pageEndTime);
            System.out.println("Time------pageendonPager时间差------>>>" + (pageEndTime - pageStartTime));
            System.out.println("Time------pageend时间差------>>>" + (pageEndTime - loadStartTime));
        }
    }
}

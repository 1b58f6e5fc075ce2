/*
 * Shows a topic's HTML content inside an in-app WebView under a title bar. handleIntent stores the
 * topic id from the intent extra "id". initViews then configures the WebView and fetches the topic
 * through the API with the session token. On success the returned title and HTML body are
 * displayed, and any page title the WebView reports later replaces the bar text. Back, whether
 * from the bar button or the hardware key, first steps back through the WebView history and only
 * then closes the screen.
 */
package com.ixmedor.app.ui.activity;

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

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.TopicInfoDTO;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

public class LocalDataWebViewActivity extends BaseActivity {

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
	@BindView(R.id.webViewLocal)
	WebView webViewLocal;
	private String topicId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_localwebview;
	}


	@Override
	protected void initViews() {
		StatusBarUtil.a(this, getResources().getColor(R.color.white));
		initWebSettings();
		// This relies on handleIntent having already set topicId; if the id is null or empty,
		// loadTopic makes no request and nothing is loaded.
		loadTopic(topicId);
	}

	/**
	 * Empty titles are ignored, so the bar keeps its previous text, and the update is skipped once
	 * the bindings have nulled barLeftTitle.
	 */
	private void showBarTitle(String title) {
		if (!TextUtils.isEmpty(title) && barLeftTitle != null) {
			barLeftTitle.setText(title);
		}
	}

	@Override
	protected void onResume() {
		// The WebView is resumed and paused together with the activity, and the null check covers
		// calls after the bindings are cleared.
		if (webViewLocal != null) {
			webViewLocal.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (webViewLocal != null) {
			webViewLocal.onPause();
		}
		super.onPause();
	}

	@Override
	protected void handleIntent(Intent intent) {
		// topicId is read from the activity's own intent, and a missing extra leaves it null.
		if (intent != null)
			this.topicId = getIntent().getStringExtra("id");
	}

	@Override
	protected void initListeners() {
		barBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webViewLocal.canGoBack()) {
					webViewLocal.goBack();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * JavaScript stays on while every form of file access is turned off for the page.
	 * LOAD_NO_CACHE makes content load fresh even though the app cache is enabled.
	 */
	private void initWebSettings() {
		WebSettings webSettings = webViewLocal.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setNeedInitialFocus(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setSupportZoom(true);
		webViewLocal.requestFocusFromTouch();
	}

	private void loadHtml(String html) {
		WebSettings webSettings = webViewLocal.getSettings();
		// With a null base URL, relative links in the HTML have no base to resolve against, and
		// the string is decoded as UTF-8.
		webViewLocal.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		webViewLocal.requestFocus();
		webViewLocal.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Both clients are installed after loading starts, and each call replaces the previous
		// ones.
		webViewLocal.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				showBarTitle(title);
			}
		});

		webViewLocal.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {
					view.loadUrl(url);// 载入网页
				}
				return true;
			}
		});
	}

	private void loadTopic(String id) {
		if (!TextUtils.isEmpty(id)) {
			// The result is delivered through RxSchedulers.applySchedulers, and bindToLifecycle
			// ends the subscription with the activity's lifecycle.
			ApiClient.getInstance(1).getService()
					.getTopicInfo(SessionUtils.getToken(), id)
					.compose(RxSchedulers.applySchedulers())
					.compose(bindToLifecycle())
					.subscribe(new ResultObserver<TopicInfoDTO>() {
						@Override
						public void onResult(TopicInfoDTO topicInfoDTO) {
							super.onResult(topicInfoDTO);
							if (topicInfoDTO != null) {
								showTopic(topicInfoDTO);
							}
						}

						@Override
						public void onError(Throwable e) {
							// Errors get only ResultObserver's default handling, and the screen is
							// left as it was.
							super.onError(e);

						}
					});
		}

	}

	private void showTopic(TopicInfoDTO TopicInfoDTO) {
		String html = TopicInfoDTO.getContent();
		// An empty body skips both the title and the load, so a topic without content changes
		// nothing on screen.
		if (!TextUtils.isEmpty(html)) {
			showBarTitle(TopicInfoDTO.getTitle());
			loadHtml(html);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KeyEvent.KEYCODE_BACK. It is consumed only while the WebView has history;
		// otherwise default handling closes the activity.
		if ((keyCode == 4) && webViewLocal.canGoBack()) {
			webViewLocal.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}

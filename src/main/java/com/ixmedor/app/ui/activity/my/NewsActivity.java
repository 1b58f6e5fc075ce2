/*
 * Shows a message list in a pull-to-refresh XRecyclerView backed by newsList, fetching pages from
 * the news API through loadNews. Request type 10001 is the refresh path, which replaces the list,
 * and 10002 is load-more, which appends the page after latestInfo's timestamp. Pull-to-refresh,
 * the initial load and the retry view's listener all use 10001. Each response ends the matching
 * refresh or load-more spinner whether it succeeds or fails, and the list changes only when the
 * response code is 0.
 */
package com.ixmedor.app.ui.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.NewsInfo;
import com.ixmedor.app.ui.adapter.NewsAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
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
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.load_empty)
    TextView loadEmpty;
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private NewsAdapter newsAdapter;
    /**
     * Never reassigned; the adapter gets this list at construction and is notified after each
     * in-place change.
     */
    private ArrayList<NewsInfo.Data> newsList = new ArrayList<>();
    /**
     * Last response with code 0; its timestamp is the cursor for the next load-more, and a null
     * response or a zero timestamp means no further page is requested.
     */
    private NewsInfo latestInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
        barLeftTitle.setText("消息中心");
        loadEmpty.setText("没有消息");

        recyclerView.setLayoutManager(new LinearLayoutManager(NewsActivity.this));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingMoreProgressStyle(0);
        newsAdapter = new NewsAdapter(NewsActivity.this, newsList);
        recyclerView.setAdapter(newsAdapter);

        // The first load takes the refresh path with no timestamp, so the list starts from the
        // first page.
        loadNews(10001, null);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        barBack.setOnClickListener(NewsBackClickListener.create(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadNews(10001, null);
            }

            @Override
            public void onLoadMore() {
                // With no cursor the load-more spinner is ended at once and no request is made;
                // before the first successful response latestInfo is null, so scrolling to the end
                // fetches nothing.
                if (latestInfo == null || latestInfo.getTimestamp() == 0) {
                    recyclerView.loadMoreComplete();
                } else {
                    loadNews(10002, latestInfo.getTimestamp());
                }
            }
        });
        retryRefresh.setOnClickListener(NewsRetryClickListener.create(this));
    }


    /**
     * requestType decides which spinner ends and whether the list is cleared; timestamp is null
     * for the first page and otherwise the cursor from latestInfo.
     */
    final void loadNews(final int requestType, Long timestamp) {
        ApiClient.getInstance(1).getService().getNews(SessionUtils.getToken(), 12, timestamp)
                .compose(RxSchedulers.applyIoMain())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<NewsInfo>() {
                    @Override
                    public void onResult(NewsInfo newsInfo) {
                        super.onResult(newsInfo);
                        // The spinner is ended before the code check, so it stops even when the
                        // server answers with a non-zero code.
                        if (10001 == requestType) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        if (newsInfo != null && newsInfo.getCode() == 0) {
                            // The cursor moves to every code-0 response, including one whose data
                            // list is null or empty.
                            latestInfo = newsInfo;
                            if (10001 == requestType) {
                                // The list is cleared only here, after a successful refresh, so a
                                // failed refresh keeps the old rows. With 5 rows shown, a refresh
                                // returning 3 leaves 3 rows, while a load-more returning 3 leaves
                                // 8.
                                newsList.clear();
                            }
                            List<NewsInfo.Data> datas = newsInfo.getData();
                            if (datas != null && !datas.isEmpty()) {
                                newsList.addAll(datas);
                            }
                            newsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                        if (10001 == requestType) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }
}

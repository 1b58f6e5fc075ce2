/*
 * Shows a paged list of hot topics in a pull-to-refresh XRecyclerView, 20 items per request,
 * newest first. initViews wires the bound views and loads page 0. Pull-to-refresh and a tap on the
 * empty view reload page 0, and scrolling to the end asks for the next page. loadData's observer
 * reads the shared isRefresh flag to decide whether to replace or append to topicList, which the
 * adapter reads directly. It steps currentPage back when a next page brings nothing, is short or
 * fails.
 */
package com.ixmedor.app.ui.activity.hottalk;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.ixmedor.app.bean.NewsHotList;
import com.ixmedor.app.ui.adapter.NewsHotAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsHotActivity extends BaseActivity {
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
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.load_empty)
    TextView loadEmpty;
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    private NewsHotAdapter adapter;
    /**
     * The adapter is built over this same list, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<NewsHotList.TopicDTO> topicList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; load-more increments it before asking, and the
     * observer decrements it when that page is empty, short or fails.
     */
    private int currentPage = 0;
    /**
     * Set by whichever action starts a request and read only when its result arrives: true
     * replaces the list, false appends to it.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
        barLeftTitle.setText(R.string.all_headlines);
        barBack.setOnClickListener(BackClickListener.create(this));
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        adapter = new NewsHotAdapter(topicList);
        mRecyclerView.setAdapter(adapter);
        currentPage = 0;
        loadData(currentPage);
        adapter.setOnTopicClickListener(new NewsHotAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(Long item) {

            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Clears the no-more state that a short page sets, so load-more works again after
                // this refresh.
                mRecyclerView.setNoMore(false);
                currentPage = 0;
                loadData(currentPage);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // For example, after page 0 this asks for page 1; if page 1 fails, currentPage
                // goes back to 0, so the next load-more asks for page 1 again.
                currentPage++;
                loadData(currentPage);
            }
        });
        // Tapping the empty view restarts from page 0 in the same way as a pull-to-refresh.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                mRecyclerView.setNoMore(false);
                currentPage = 0;
                loadData(currentPage);
            }
        });
    }

    static void onBackClicked(NewsHotActivity activity, View view) {
        activity.finish();
    }

    private void loadData(int page) {
        // Requests one page of 20 topics sorted by createdAt descending with the session token,
        // composing RxSchedulers.applySchedulers and bindToLifecycle before subscribing.
        ApiClient.getInstance(1).getService()
                .getNewsHot(SessionUtils.getToken(), page, 20, "createdAt,DESC")
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<NewsHotList>() {
                    @Override
                    public void onResult(NewsHotList topicResultContent) {
                        super.onResult(topicResultContent);
                        // Ends both the refresh and load-more indicators on every result,
                        // whichever action started the request, before the response is checked.
                        stopRefreshing();
                        // Only a non-null response with non-null content and code 0 changes the
                        // list; otherwise the list and currentPage stay as they are.
                        if (topicResultContent != null && topicResultContent.getContent() != null && topicResultContent.getCode() == 0) {
                            if (isRefresh) {
                                // A refresh replaces the whole list, so page 0 is never appended
                                // onto older pages.
                                topicList.clear();
                                topicList.addAll(topicResultContent.getContent());
                            } else {
                                // No full page came back: step the page index back
                                if (topicResultContent.getContent().size() <= 0) {
                                    currentPage--;
                                    return;
                                }

                                // On a short page, for example 7 items when getSize() is 20, the
                                // index goes back and load-more is switched off until a refresh.
                                if (topicResultContent.getContent().size() < topicResultContent.getSize()) {
                                    currentPage--;
                                    if (mRecyclerView != null) mRecyclerView.setNoMore(true);
                                }
                                // The short page's items are still appended even though the index
                                // was stepped back.
                                topicList.addAll(topicResultContent.getContent());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefreshing();
                        // A failed refresh leaves currentPage at 0; only a failed load-more undoes
                        // its increment.
                        if (!isRefresh) currentPage--;
                    }
                });
    }

    private void stopRefreshing() {
        // The binding's unbind sets mRecyclerView to null, so a result arriving after that skips
        // the view calls.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }
}

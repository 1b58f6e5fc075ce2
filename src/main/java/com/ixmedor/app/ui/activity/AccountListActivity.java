/*
 * Paged gold coin transaction list. initViews sets up the recycler and asks for the first page;
 * pull-to-refresh, the retry button and load-more all go through loadPage. loadPage asks the
 * service for one page sorted by createdAt descending, then onResult replaces or extends items and
 * advances page. A tapped row is handed to AccountDetailActivity as string extras.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.AccountList;
import com.ixmedor.app.ui.adapter.AccountListAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币明细: the user's gold coin transactions, newest first, paged; a row opens its detail.
 */
public class AccountListActivity extends BaseActivity {

    /**
     * Both the requested page size and the test for a last page. Changing it changes both
     * together.
     */
    private static final int PAGE_SIZE = 20;

    private XRecyclerView recyclerView;
    private AccountListAdapter adapter;
    /**
     * The list handed to the adapter. Only onResult changes it, and the adapter is then notified.
     */
    private final List<AccountList.ContentBean> items = new ArrayList<>();
    /** The next page to load. */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.b(this, getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.bar_left_title)).setText(R.string.my_account_list);
        ((TextView) findViewById(R.id.load_empty)).setText("没有金币明细");

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.empty_view));
        adapter = new AccountListAdapter(items);
        adapter.setOnItemClickListener((entity, position) -> openDetail(entity));
        recyclerView.setAdapter(adapter);
        // The first load is a refresh, so it asks for page 0 and replaces the list.
        loadPage(true);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.bar_back).setOnClickListener(AccountListBackClickListener.create(this));
        // The retry button on the empty view starts a fresh refresh.
        findViewById(R.id.retry_refresh).setOnClickListener(view -> loadPage(true));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }

            @Override
            public void onLoadMore() {
                loadPage(false);
            }
        });
    }

    private void openDetail(AccountList.ContentBean entity) {
        Intent intent = new Intent(this, AccountDetailActivity.class);
        intent.putExtra("transactionType", entity.getTransactionType());
        intent.putExtra("createdAt", entity.getCreatedAt());
        intent.putExtra("creditDebit", entity.getCreditDebit());
        // The amount goes as a plain string, or null when the entry has none.
        intent.putExtra("amount", entity.getAmount() == null ? null : entity.getAmount().toPlainString());
        startActivity(intent);
    }

    /**
     * A refresh loads the first page and replaces the list; a load-more appends the next page. A
     * page shorter than PAGE_SIZE is the last one.
     */
    private void loadPage(final boolean refresh) {
        // Captured as final so the callback can tell which page it asked for. A refresh always
        // asks for 0; a load-more asks for the stored next page.
        final int number = refresh ? 0 : page;
        ApiClient.getInstance(1).getService()
                .getGoldCoinTransactions(SessionUtils.getToken(), number, PAGE_SIZE, "createdAt,DESC")
                .compose(RxSchedulers.applySchedulers())
                .compose(this.<AccountList>bindToLifecycle())
                .subscribe(new ResultObserver<AccountList>() {
                    @Override
                    public void onResult(AccountList accountList) {
                        super.onResult(accountList);
                        // Runs before the code check, so the refresh or load-more spinner stops
                        // even when the server answers with an error code.
                        complete(refresh);
                        // A null body or a nonzero code leaves items and page unchanged.
                        if (accountList == null || accountList.getCode() != 0) {
                            return;
                        }
                        // Cleared only on a refresh. Clearing it here, after a good answer, keeps
                        // the old rows on screen when the refresh fails.
                        if (refresh) {
                            items.clear();
                        }
                        List<AccountList.ContentBean> content = accountList.getContent();
                        if (content != null) {
                            items.addAll(content);
                        }
                        // Derived from the page that was asked for, not by counting up. After a
                        // refresh of page 0, page becomes 1; the next load-more asks for 1 and, if
                        // it succeeds, sets page to 2.
                        page = number + 1;
                        // 20 rows keeps load-more on; 7 rows or no content turns it off, because a
                        // short page is the last one.
                        recyclerView.setLoadingMoreEnabled(content != null && content.size() >= PAGE_SIZE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                        // On failure, items and page stay as they were, so the next load-more asks
                        // for the same page again.
                        complete(refresh);
                    }
                });
    }

    /**
     * Stops whichever indicator the request started: the refresh header or the load-more footer.
     */
    private void complete(boolean refresh) {
        if (refresh) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }
}

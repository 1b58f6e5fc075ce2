/*
 * Shows the user's recharge orders in a list that is refreshed from the top and extended from the
 * bottom, twelve orders a page, newest id first. initViews hands the shared orders list to the
 * adapter and starts a refresh of page 0. After that, the loading listener drives loadOrders:
 * refresh resets page to 0, and load-more raises it before the request. Each response closes the
 * matching refresh or load-more indicator, then replaces or extends orders and redraws the
 * adapter.
 */
package com.ixmedor.app.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.ListGoodOrder;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.ProductType;
import com.ixmedor.app.ui.adapter.RechargeOrderAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;

public class GoldRechargeOrderFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    @BindView(R.id.load_empty)
    TextView loadEmpty;

    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private RechargeOrderAdapter adapter;
    /**
     * The same list object goes to the adapter and is only ever cleared and appended in place,
     * never reassigned.
     */
    private ArrayList<PayOrderParams> orders = new ArrayList<>();
    /**
     * Zero-based index of the last page asked for: 0 after a refresh, raised by each load-more and
     * lowered again when that load-more fails.
     */
    private int page = 0;

    /**
     * Holds the mode of the last listener call; the request itself uses the mode argument passed
     * to loadOrders.
     */
    private int loadMode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold_recharge_order;
    }

    @Override
    protected void initViews() {
        adapter = new RechargeOrderAdapter(orders);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingMoreProgressStyle(0);
        // The first load runs as a refresh of page 0, so it is the refresh indicator that gets
        // closed when it returns.
        loadOrders(10001, 0);
    }

    // mode 10001 refreshes the list, 10002 appends the next page
    final void loadOrders(final int mode, final int pageIndex) {
        // Asks for one page of recharge-type orders, 12 per page, sorted by id descending, then
        // applies the ioToMain transformer and the lifecycle binding before subscribing.
        ApiClient.getInstance(1)
                .getService()
                .listOrders(SessionUtils.getToken(), ProductType.RECHARGE.toString(),
                        pageIndex, 12, "id,DESC")
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ListGoodOrder>() {
                    @Override
                    public void onResult(ListGoodOrder listGoodOrder) {
                        super.onResult(listGoodOrder);
                        // The indicator is closed before the result code is checked, so it also
                        // stops when the server answers with an error code.
                        if (10001 == mode) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        if (listGoodOrder.getCode() == 0) {
                            ArrayList<PayOrderParams> orders = listGoodOrder.getContent();
                            // A missing or empty page leaves orders untouched, so a refresh that
                            // returns nothing keeps the old entries on screen.
                            if (orders != null && !orders.isEmpty()) {
                                if (10001 == mode) {
                                    GoldRechargeOrderFragment.this.orders.clear();
                                    GoldRechargeOrderFragment.this.orders.addAll(orders);
                                } else {
                                    GoldRechargeOrderFragment.this.orders.addAll(orders);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                        // A failure ends the indicator and steps a failed load-more page back, and
                        // the list keeps its current entries.
                        if (10001 == mode) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                            // The guard only steps back when no other call has moved page since
                            // this request was sent. For example, page 3 failing while page is
                            // still 3 sets page to 2, so the next load-more asks for page 3 again.
                            if (page == pageIndex) {
                                page--;
                            }
                        }
                    }
                });
    }

    @Override
    protected void initListeners() {
        retryRefresh.setOnClickListener(GoldRechargeOrderClickListener.create(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadMode = 10001;
                loadOrders(loadMode, page);
            }

            @Override
            public void onLoadMore() {
                // Raised before sending: after pages 0 and 1 have loaded, page becomes 2 and that
                // page is requested.
                page++;
                loadMode = 10002;
                loadOrders(loadMode, page);
            }
        });
    }
}

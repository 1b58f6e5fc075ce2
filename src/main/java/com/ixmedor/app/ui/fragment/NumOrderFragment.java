/*
 * Shows one page-by-page list of the user's number orders: initViews binds the adapter to the
 * shared orders list and loads page 0, the pull-to-refresh and load-more callbacks in
 * initListeners reset or advance page, and loadOrders sends each request and merges its result
 * into orders. The status field, set from the "title" argument in handleArguments, goes with every
 * request, so it must be set before the first load. The page counter is the only state shared by
 * the refresh, load-more, retry and failure paths, and the failure path steps it back so that the
 * same page is asked for again.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.NumOrder;
import com.ixmedor.app.bean.Orders;
import com.ixmedor.app.ui.activity.playstock.OrderDetailActivity;
import com.ixmedor.app.ui.adapter.NumOrderAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;

/**
 * One tab of the dream box records: the user's number orders, all of them ("全部") or the won ones
 * ("已中奖"), twelve a page, newest first. A tap opens the order's detail.
 */
public class NumOrderFragment extends BaseFragment {
    /**
     * The four view fields are filled by NumOrderFragment_ViewBinding and set back to null on
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    @BindView(R.id.load_empty)
    TextView loadEmpty;

    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private NumOrderAdapter adapter;
    /**
     * Handed to the adapter once and afterwards only changed in place (clear and addAll), never
     * replaced; every change is followed by notifyDataSetChanged, and item clicks index straight
     * into it.
     */
    ArrayList<NumOrder> orders = new ArrayList<>();
    /**
     * Index of the last page asked for; refresh and retry set it to 0, load-more raises it before
     * the request, and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * The order status the tab asks for: "WON" on the won tab, "" (every status) otherwise.
     */
    private String status = "";

    /**
     * The title is kept under "title" so that handleArguments can choose the status from it.
     */
    public static Fragment newInstance(String title) {
        NumOrderFragment fragment = new NumOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_order;
    }

    @Override
    protected void handleArguments(Bundle arg) {
        // Any other title, or no arguments at all, leaves status empty, so the request asks for
        // every status.
        if (arg != null && "已中奖".equals(arg.getString("title"))) {
            status = "WON";
        }
    }

    @Override
    protected void initViews() {
        adapter = new NumOrderAdapter(getContext(), orders);
        adapter.setItemListener(NumOrderItemClickListener.create(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyView(emptyView);
        // The first load uses refresh mode, so it clears the list and ends the refresh indicator.
        loadOrders(10001, 0);
    }

    @Override
    protected void initListeners() {
        retryRefresh.setOnClickListener(NumOrderClickListener.create(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadOrders(10001, page);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so that the request asks for the next page, e.g. page
                // 1 becomes 2; onFailure undoes this if the load fails.
                page++;
                loadOrders(10002, page);
            }
        });
    }

    /**
     * The retry link of the empty view: loads the first page again.
     */
    public void onViewClicked(View view) {
        // Going back to page 0 makes a later load-more continue from page 1 rather than from a
        // page left by an earlier failure.
        page = 0;
        loadOrders(10001, page);
    }

    /**
     * An order row: opens its detail.
     */
    public void onViewClicked(View view, int position) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // The position indexes orders directly, so it holds only while the adapter shows that same
        // list in the same order.
        intent.putExtra("order", orders.get(position));
        startActivity(intent);
    }

    // mode 10001 refreshes the list, 10002 appends the next page
    private void loadOrders(final int mode, int pageIndex) {
        // Asks for page pageIndex with 12 items, sorted by "id,DESC" and filtered by the current
        // status; the result is handled by mode, not by the page number.
        ApiClient.getInstance(1).getService()
                .getMyOrders(SessionUtils.getToken(), pageIndex, 12, "id,DESC", status)
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Orders>() {
                    @Override
                    public void onResult(Orders result) {
                        // The loading indicator is stopped before the result is checked, so it
                        // also stops when the server returns an error code.
                        if (10001 == mode) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        // A nonzero code or null content leaves the list as it was; page is not
                        // stepped back in that case.
                        if (result.getCode() == 0 && result.getContent() != null) {
                            if (10001 == mode) {
                                // Refresh replaces the list, and load-more appends to it: after
                                // pages 0 and 1 the list holds up to 24 orders.
                                orders.clear();
                            }
                            orders.addAll(result.getContent());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                        // A failed refresh keeps the orders already shown.
                        if (10001 == mode) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                            // Page is stepped back only if no later load has changed it since this
                            // request: if page 3 fails while page is still 3, it becomes 2, and
                            // the next load-more asks for page 3 again.
                            if (page == pageIndex) {
                                page--;
                            }
                        }
                    }
                });
    }
}

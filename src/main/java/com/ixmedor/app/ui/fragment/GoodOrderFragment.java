/*
 * Lists the user's orders, requested with an empty type argument, in a refreshable list loaded
 * twelve at a time by id descending, and opens a detail screen for a tapped order. initViews gives
 * the shared orders list to the adapter and issues the first refresh. The loading listener maps a
 * refresh to page 0 and load-more to the next page, and both go through loadOrders. Responses
 * replace or extend orders before the adapter redraws, and item taps reach onViewClicked through
 * the adapter's click listener.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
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
import com.ixmedor.app.bean.ListGoodOrder;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.ui.activity.GoodOrderDetailActivity;
import com.ixmedor.app.ui.adapter.GoodOrderAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;

/**
 * 商品交易列表
 */

public class GoodOrderFragment extends BaseFragment {
  @BindView(R.id.recycler_view)
  XRecyclerView recyclerView;

  @BindView(R.id.load_empty)
  TextView loadEmpty;

  @BindView(R.id.retry_refresh)
  LinearLayout retryRefresh;

  @BindView(R.id.empty_view)
  RelativeLayout emptyView;

  private GoodOrderAdapter adapter;
  /**
   * Package-visible so onViewClicked can look up a tapped position. Only ever cleared and appended
   * in place.
   */
  ArrayList<PayOrderParams> orders = new ArrayList<>();
  /**
   * Zero-based index of the last page asked for; reset to 0 by each refresh.
   */
  private int page = 0;

  private int loadMode;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_good_order;
  }

  @Override
  protected void initViews() {
    adapter = new GoodOrderAdapter(orders, getContext());
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setEmptyView(emptyView);
    recyclerView.setLoadingMoreProgressStyle(0);
    // The first load runs as a refresh of page 0.
    loadOrders(10001, 0);
  }

  @Override
  protected void initListeners() {
    retryRefresh.setOnClickListener(GoodOrderClickListener.create(this));
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        page = 0;
        loadMode = 10001;
        loadOrders(loadMode, page);
      }

      @Override
      public void onLoadMore() {
        // The page is raised by one before the request, and a failed load-more steps it back, so
        // load-more asks for the page after the last one loaded.
        page++;
        loadMode = 10002;
        loadOrders(loadMode, page);
      }
    });

    // Set after the adapter exists, which initViews guarantees by creating it first.
    adapter.setClickListener(GoodOrderItemClickListener.create(this));
  }

  /**
   * The position indexes orders directly, so it must fall within the list; a null entry opens
   * nothing, and any other order goes to the detail screen as the "data" extra.
   */
  final void onViewClicked(View view, int position) {
    PayOrderParams params = orders.get(position);
    if (params != null) {
      Intent intent = new Intent(getActivity(), GoodOrderDetailActivity.class);
      intent.putExtra("data", params);
      startActivity(intent);
    }
  }

  // mode 10001 refreshes the list, 10002 appends the next page
  final void loadOrders(final int mode, int pageIndex) {
    // The same request as the recharge list but with an empty product-type argument: 12 orders a
    // page, sorted by id descending.
    ApiClient.getInstance(1)
        .getService()
        .listOrders(SessionUtils.getToken(), "", pageIndex, 12, "id,DESC")
        .compose(RxSchedulers.ioToMain())
        .compose(bindToLifecycle())
        .subscribe(new ResultObserver<ListGoodOrder>() {
          @Override
          public void onResult(ListGoodOrder listGoodOrder) {
            super.onResult(listGoodOrder);
            // Closing the indicator before the code check means it also stops when the server
            // answers with an error code.
            if (10001 == mode) {
              recyclerView.refreshComplete();
            } else {
              recyclerView.loadMoreComplete();
            }
            if (listGoodOrder.getCode() == 0) {
              ArrayList<PayOrderParams> orders = listGoodOrder.getContent();
              // A page with no orders changes nothing, so an empty refresh keeps whatever was
              // already listed.
              if (orders != null && !orders.isEmpty()) {
                if (10001 == mode) {
                  GoodOrderFragment.this.orders.clear();
                  GoodOrderFragment.this.orders.addAll(orders);
                } else {
                  GoodOrderFragment.this.orders.addAll(orders);
                }
                adapter.notifyDataSetChanged();
              }
            }
          }

          @Override
          public void onFailure(com.ixmedor.app.bean.Exception e) {
            super.onFailure(e);
            // A failure ends the indicator and keeps the list; a failed load-more steps the page back.
            if (10001 == mode) {
              recyclerView.refreshComplete();
            } else {
              // The step-back is skipped once page has moved on. For example, a refresh that reset
              // page to 0 while this load-more for page 2 was still pending leaves page at 0.
              if (page == pageIndex) {
                page--;
              }
              recyclerView.loadMoreComplete();
            }
          }
        });
  }
}

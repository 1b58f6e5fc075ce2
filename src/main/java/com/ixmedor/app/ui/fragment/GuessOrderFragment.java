/*
 * Shows guess orders as an expandable list. Groups load page by page from a path passed as a
 * fragment argument, and a group's child orders are fetched the first time the group is clicked
 * while it has none. newInstance stores type and path in the arguments, handleArguments reads them
 * back, and initViews sets up pulling from both ends and issues the first refresh. Pulls share
 * pageNumber and loadType with loadOrderGroups, and type 1 limits groups and children to status
 * WIN. Expanding a group collapses all others, and tapping a child opens a detail screen.
 */
package com.ixmedor.app.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pulltorefresh.library.PullToRefreshBase;
import com.pulltorefresh.library.PullToRefreshExpandableListView;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.GuessOrderChild;
import com.ixmedor.app.bean.GuessOrderGroup;
import com.ixmedor.app.ui.activity.GuessOrderDetailActivity;
import com.ixmedor.app.ui.adapter.GuessOrderGroupAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.DateUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 竞猜列表Fragment
 */
public class GuessOrderFragment extends BaseFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {
    @BindView(R.id.expandableListView)
    PullToRefreshExpandableListView mPullRefreshListView;

    @BindView(R.id.load_empty)
    TextView loadEmpty;

    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;

    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private GuessOrderGroupAdapter adapter;
    /**
     * Page object from the last successful group load; only its content is used.
     */
    private GuessOrderGroup.Page pageInfo;
    /**
     * Also given to the adapter; it is cleared and appended in place, and each group's child list
     * is filled later by loadInfoList.
     */
    ArrayList<GuessOrderGroup.Content> groups = new ArrayList<>();
    /**
     * Set to 1, groups are requested with status WIN and non-WIN children are dropped; any other
     * value sends an empty status and keeps all children.
     */
    int type = 0;
    /**
     * Zero-based page of groups last requested: 0 on refresh, raised by load-more, lowered again
     * when a load-more fails.
     */
    int pageNumber = 0;
    /**
     * "REFRESH" replaces groups on success and "LOADMORE" appends to them.
     */
    String loadType = "REFRESH";

    /**
     * Two segments joined by '/', for example real/order_list. When it is empty, no groups or
     * children are ever requested.
     */
    private String orderPath = "";

    /**
     * Type and path go into the arguments bundle so they are read back through handleArguments
     * rather than held only in fields.
     */
    public static GuessOrderFragment newInstance(int type, String path) {
        GuessOrderFragment guessOrderFragment = new GuessOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("order_path", path);
        guessOrderFragment.setArguments(bundle);
        return guessOrderFragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // Reads getArguments() rather than the bundle parameter. A missing order_path yields null,
        // which the TextUtils.isEmpty checks treat the same as empty.
        type = getArguments().getInt("type");
        orderPath = getArguments().getString("order_path");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess_order;
    }

    @Override
    protected void initViews() {
        //初始化下拉上拉刷新列表
        mPullRefreshListView.setEmptyView(emptyView);
        // Pulling is enabled at both ends: the listener's first callback restarts from page 0, and
        // its second asks for the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.b.BOTH);
        mPullRefreshListView.a(true, false).setPullLabel("下拉刷新...");
        mPullRefreshListView.a(true, false).setRefreshingLabel("正在刷新...");
        mPullRefreshListView.a(true, false).setReleaseLabel("松开刷新...");
        mPullRefreshListView.a(false, true).setPullLabel("上拉加载...");
        mPullRefreshListView.a(false, true).setRefreshingLabel("正在加载...");
        mPullRefreshListView.a(false, true).setReleaseLabel("松开加载更多...");
        ((ExpandableListView) mPullRefreshListView.getRefreshableView()).setGroupIndicator(null);

        // Emptied before the adapter is built, so groups left from an earlier view are not shown
        // again.
        groups.clear();
        adapter = new GuessOrderGroupAdapter(groups);
        ((ExpandableListView) mPullRefreshListView.getRefreshableView()).setAdapter(adapter);
        // The first load starts again from page 0 with "REFRESH", since the list was just emptied.
        pageNumber = 0;
        loadType = "REFRESH";
        loadOrderGroups(type, pageNumber, loadType);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ((ExpandableListView) mPullRefreshListView.getRefreshableView()).setOnGroupClickListener(this);
        ((ExpandableListView) mPullRefreshListView.getRefreshableView()).setOnChildClickListener(this);
        ((ExpandableListView) mPullRefreshListView.getRefreshableView()).setOnGroupExpandListener(this);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.f<ExpandableListView>() {
            @Override
            public void a(PullToRefreshBase<ExpandableListView> refreshView) {
                // The last-updated label is set to the current time before page 0 is requested
                // again.
                String label = DateUtils.formatDate(new Date(System.currentTimeMillis()));
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageNumber = 0;
                loadType = "REFRESH";
                loadOrderGroups(type, pageNumber, loadType);
            }

            @Override
            public void b(PullToRefreshBase<ExpandableListView> refreshView) {
                loadType = "LOADMORE";
                // The page is raised before the request, and a failed load-more steps it back, so
                // it names the page after the last one loaded.
                pageNumber++;
                loadOrderGroups(type, pageNumber, loadType);
            }

        });

        // Retry sends the current page and load type again.
        retryRefresh.setOnClickListener(GuessOrderClickListener.create(this));

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        GuessOrderGroup.Content content = groups.get(groupPosition);
        // Children are fetched only while the group has none, so reopening a filled group sends no
        // request. Returning false leaves expanding and collapsing to the list itself.
        if (content != null && (content.getListOrder() == null || content.getListOrder().isEmpty())) {
            loadInfoList(content.getId(), groupPosition, type);
        }
        return false;
    }

    /**
     * Maps the group path to its child-list path: real/order_list gives real/info_list, any other
     * non-empty path gives simulate/info_list, and an empty path sends nothing.
     */
    private void loadInfoList(String id, final int groupPosition, final int type) {
        String path = "";
        if (TextUtils.isEmpty(orderPath)) {
            path = "";
        } else if (orderPath.equals("real/order_list")) {
            path = "real/info_list";
        } else {
            path = "simulate/info_list";
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Splits into two path parts, for example real and info_list.
        String[] paths = path.split("/");

        // A progress dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("请稍后...");
        progressDialog.show();
        ApiClient.getInstance(1)
                .getService()
                .getInfoList(SessionUtils.getToken(), paths[0], paths[1], id)
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<GuessOrderChild>() {
                    @Override
                    public void onResult(GuessOrderChild child) {
                        progressDialog.dismiss();

                        if (child.getCode() == 0) {
                            // A CopyOnWriteArrayList lets entries be removed inside the loop
                            // below: each remove makes a fresh copy, while the loop keeps reading
                            // its own snapshot.
                            CopyOnWriteArrayList<GuessOrderGroup.ChildOrder> childOrders = new CopyOnWriteArrayList<>();
                            childOrders.addAll(child.getData());
                            if (childOrders != null && !childOrders.isEmpty()) {
                                // The group's child list is created on first use or else emptied,
                                // so a repeated load replaces the children instead of duplicating
                                // them.
                                if (groups.get(groupPosition).getListOrder() == null) {
                                    groups.get(groupPosition).setListOrder(new ArrayList<GuessOrderGroup.ChildOrder>());
                                } else {
                                    groups.get(groupPosition).getListOrder().clear();
                                }
                                // With type 1 only WIN children remain; for example, WIN, LOSE,
                                // WIN becomes WIN, WIN.
                                if (type == 1) {
                                    for (GuessOrderGroup.ChildOrder data : childOrders) {
                                        if (!"WIN".equals(data.getStatus())) {
                                            childOrders.remove(data);
                                        }
                                    }
                                }
                                // If every child was filtered out, the group is left with an empty
                                // list, so the next click on it sends the request again.
                                groups.get(groupPosition).getListOrder().addAll(childOrders);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        progressDialog.dismiss();
                        // A failure only logs, so the group keeps no children and another click
                        // retries.
                        LogUtils.logError(e.getMessage() + e.getCode());
                    }
                });
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        GuessOrderGroup.Content content = groups.get(groupPosition);
        if (content != null && content.getListOrder() != null && content.getListOrder().get(childPosition) != null) {
            Intent intent = new Intent(getContext(), GuessOrderDetailActivity.class);
            intent.putExtra("orderGroup", content);
            intent.putExtra("childPosition", childPosition);
            startActivity(intent);
        }
        return false;
    }

    /**
     * The first parameter carries the type: 1 asks only for WIN groups, and any other value sends
     * an empty status. With an empty orderPath nothing is sent. Otherwise the path splits into its
     * two segments, for example real and order_list, and each page holds 12 groups sorted by
     * createdAt descending.
     */
    void loadOrderGroups(int refresh, final int page, final String loadType) {
        if (TextUtils.isEmpty(orderPath)) {
            return;
        }
        String status = "";
        if (refresh == 1) {
            status = "WIN";
        }
        final String[] odp = orderPath.split("/");
        ApiClient.getInstance(1)
                .getService()
                .getOrderGroups(SessionUtils.getToken(), odp[0], odp[1],
                        page, 12, status, "OPPONENT_UPDOWN", "createdAt,DESC")
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<GuessOrderGroup>() {
                    @Override
                    public void onResult(GuessOrderGroup guessOrderGroup) {
                        mPullRefreshListView.j();
                        if (guessOrderGroup.getCode() == 0) {
                            pageInfo = guessOrderGroup.getPage();
                            // A refresh clears groups only after a successful response, so a
                            // failed refresh keeps the old list on screen, while a load-more
                            // appends.
                            if ("REFRESH".equals(loadType)) {
                                groups.clear();
                            }
                            // A missing page or missing content still triggers a redraw, so after
                            // a refresh the list ends up empty.
                            if (pageInfo != null && pageInfo.getContent() != null) {
                                groups.addAll(pageInfo.getContent());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        mPullRefreshListView.j();
                        // Only a load-more above page 0 that pageNumber still points to is stepped
                        // back. For example, page 3 failing while pageNumber is 3 makes it 2,
                        // while a refresh that reset pageNumber to 0 in the meantime is left
                        // alone.
                        if ("LOADMORE".equals(loadType) && page > 0 && pageNumber == page) {
                            pageNumber--;
                        }
                        LogUtils.logError(e.getCode() + e.getMessage());

                    }
                });
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if(groupPosition != i){
                ((ExpandableListView) mPullRefreshListView.getRefreshableView()).collapseGroup(i);
            }
        }
    }
}

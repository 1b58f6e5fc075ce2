/*
 * Builds a three-column grid of medals from achievement rows stored in the local database, then
 * asks the server for the user's medal data and passes it to the adapter. loadMedals sorts each
 * row by type into one of three groups and expands each row into five items through
 * addAchievementItems. It puts a header entry before each group and installs a new MedalAdapter
 * over the shared medalItems list. Only after that does it send the request, whose result reaches
 * the adapter through updateMedalContent. Because loadMedals appends to medalItems, the
 * pull-to-refresh handler clears that list before calling it again.
 */
package com.ixmedor.app.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.MedalContentBean;
import com.ixmedor.app.bean.MedicItemEntity;
import com.ixmedor.app.db.DBManager;
import com.ixmedor.app.db.T_s_achievement;
import com.ixmedor.app.ui.adapter.MedalAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMedalActivity extends BaseActivity {

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipeRefreshView;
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
    RecyclerView mRecyclerView;
    @BindView(R.id.load_empty)
    TextView loadEmpty;
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Replaced with a new instance on every load; updateMedalContent relies on it being set before
     * the network response returns.
     */
    private MedalAdapter adapter;
    /**
     * Flat list of headers and medal items given to the adapter; loadMedals only appends to it, so
     * a second call without clearing would show every group twice.
     */
    private List<MedicItemEntity> medalItems = new ArrayList<>();
    private List<T_s_achievement> achievements;
    /**
     * Scratch reference reused by addAchievementItems; it only ever points at the last item built
     * and carries nothing between calls.
     */
    MedicItemEntity currentItem = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medallayout;
    }

    @Override
    protected void initViews() {
        //设置状态栏颜色
        StatusBarUtil.a(this, getResources().getColor(R.color.white));

        barLeftTitle.setText(R.string.medal);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        GridLayoutManager manager = new GridLayoutManager(App.getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        // The first load runs before the refresh listener is attached, so no swipe starts it;
        // loadMedals still turns the indicator off when it ends.
        loadMedals();

        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (medalItems != null && !medalItems.isEmpty()) {
                    medalItems.clear();
                }
                loadMedals();
            }
        });
    }

    /**
     * 请求网络 获取成就内容 并更新UI
     */
    private void loadMedals() {
        // A null result stops the refresh indicator and leaves the grid and adapter untouched, and
        // no network request is sent. An empty list is not null, so it still builds the three
        // headers with no items under them and sends the request.
        achievements = DBManager.getInstance().queryAchievementList();
        if (achievements == null) {
            swipeRefreshView.setRefreshing(false);
        } else {
            ArrayList<MedicItemEntity> stockItems = new ArrayList<>();
            ArrayList<MedicItemEntity> insuranceItems = new ArrayList<>();
            ArrayList<MedicItemEntity> fundItems = new ArrayList<>();

            // Type 1 goes to the first group and type 2 to the second; every other type, such as 0
            // or 3, falls into the third group.
            for (T_s_achievement current : achievements) {
                if (current.getType() == 1) {
                    addAchievementItems(stockItems, current);
                } else if (current.getType() == 2) {
                    addAchievementItems(insuranceItems, current);
                } else {
                    addAchievementItems(fundItems, current);
                }
            }

            // Each group is led by an entry with id -2 that carries the group's title. Only this
            // first header also sets its current value to -2; the other two keep the entity's
            // default.
            MedicItemEntity titleObj = new MedicItemEntity();
            titleObj.setId(-2L);
            titleObj.setCurrentvalue(-2);
            titleObj.setName("股票达人");

            medalItems.add(titleObj);
            medalItems.addAll(stockItems);

            MedicItemEntity insuranceobj = new MedicItemEntity();
            insuranceobj.setId(-2L);
            insuranceobj.setName("圆梦达人");
            medalItems.add(insuranceobj);
            medalItems.addAll(insuranceItems);

            MedicItemEntity fundobj = new MedicItemEntity();
            fundobj.setId(-2L);
            fundobj.setName("长情达人");
            medalItems.add(fundobj);
            medalItems.addAll(fundItems);

            // A fresh adapter is built on each load and set before the request below, so
            // updateMedalContent finds one when the response arrives.
            adapter = new MedalAdapter(medalItems);
            mRecyclerView.setAdapter(adapter);


            // Fetches the user's medal content with the session token; the refresh indicator is
            // turned off on both success and failure.
            ApiClient.getInstance(1)
                    .getService()
                    .getMedalContent(SessionUtils.getToken())
                    .compose(RxSchedulers.applySchedulers())
                    .compose(MyMedalActivity.this.<MedalContentBean>bindToLifecycle())
                    .subscribe(new ResultObserver<MedalContentBean>() {
                        @Override
                        public void onResult(MedalContentBean medalItems) {
                            super.onResult(medalItems);
                            swipeRefreshView.setRefreshing(false);
                            updateMedalContent(medalItems);
                        }

                        @Override
                        public void onFailure(com.ixmedor.app.bean.Exception e) {
                            swipeRefreshView.setRefreshing(false);
                            super.onFailure(e);
                        }
                    });
        }
    }

    /**
     * Turns one achievement row into five grid items, one for each of value1 to value5 in that
     * order, each sharing the row's icon, type, id and name. The description is used as a format
     * pattern with that value as its only argument. For example, a description of "Hold %d days"
     * with value3 of 30 gives a third item reading "Hold 30 days". The list parameter receives
     * whichever group the caller chose, not only the stock group.
     */
    private void addAchievementItems(List<MedicItemEntity> stockItems, T_s_achievement value) {
        currentItem = new MedicItemEntity();
        currentItem.setIcon(value.getIcon());
        currentItem.setType(value.getType());
        currentItem.setId(value.getId());
        currentItem.setName(value.getName());
        currentItem.setCurrentvalue(value.getValue1());
        currentItem.setDescription(String.format(value.getDescription(), value.getValue1()));
        stockItems.add(currentItem);

        currentItem = new MedicItemEntity();
        currentItem.setIcon(value.getIcon());
        currentItem.setType(value.getType());
        currentItem.setId(value.getId());
        currentItem.setName(value.getName());
        currentItem.setCurrentvalue(value.getValue2());
        currentItem.setDescription(String.format(value.getDescription(), value.getValue2()));
        stockItems.add(currentItem);

        currentItem = new MedicItemEntity();
        currentItem.setIcon(value.getIcon());
        currentItem.setType(value.getType());
        currentItem.setId(value.getId());
        currentItem.setName(value.getName());
        currentItem.setCurrentvalue(value.getValue3());
        currentItem.setDescription(String.format(value.getDescription(), value.getValue3()));
        stockItems.add(currentItem);

        currentItem = new MedicItemEntity();
        currentItem.setIcon(value.getIcon());
        currentItem.setType(value.getType());
        currentItem.setId(value.getId());
        currentItem.setName(value.getName());
        currentItem.setCurrentvalue(value.getValue4());
        currentItem.setDescription(String.format(value.getDescription(), value.getValue4()));
        stockItems.add(currentItem);

        currentItem = new MedicItemEntity();
        currentItem.setIcon(value.getIcon());
        currentItem.setType(value.getType());
        currentItem.setId(value.getId());
        currentItem.setName(value.getName());
        currentItem.setCurrentvalue(value.getValue5());
        currentItem.setDescription(String.format(value.getDescription(), value.getValue5()));
        stockItems.add(currentItem);
    }

    /**
     * Returns quietly on a null response or null data; otherwise the server list goes to the
     * adapter that loadMedals set before sending the request.
     */
    private void updateMedalContent(MedalContentBean medalContentBean) {
        if (medalContentBean == null) {
            return;
        }

        if (medalContentBean.getData() == null) {
            return;
        }

        List<MedalContentBean.AllMedalList> list = medalContentBean.getData();

        adapter.updateUserValues(list);
    }
}

/*
 * Shows a weekly ranking list: an optional header row with up to three history winners, then this
 * week's ranked users, then users ranked near the current user. On setup it reads the list size
 * from a config entry, draws any cached rows from preferences, and starts the history request. The
 * history result builds the header and then starts the weekly request, whose result rebuilds the
 * ranked rows. Each row set is followed by member-info lookups that fill names and pictures by uid
 * and write the whole list back to the cache. Every step mutates the one entities list and redraws
 * it through the adapter.
 */
package com.ixmedor.app.ui.fragment;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.common.base.Joiner;
import com.google.gson.reflect.TypeToken;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.ChatRoomMemberInfo;
import com.ixmedor.app.bean.HIstoryListModel;
import com.ixmedor.app.bean.ListBusinesEntity;
import com.ixmedor.app.bean.ListModel;
import com.ixmedor.app.bean.ListModelInfo;
import com.ixmedor.app.bean.ListRoomMemberInfo;
import com.ixmedor.app.ui.adapter.RankingListAdapter;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.widget.WrapContentLinearLayoutManager;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.JsonUtils;
import com.ixmedor.app.utils.PrefsHelper;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use type 1 for the history header, type 2 for a ranked user and type 3 for the placeholder
 * between the top list and the nearby users.
 */
public class WeekyListFragment extends BaseFragment {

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
    RelativeLayout mEmptyView;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.view_top)
    View view_top;

    private RankingListAdapter adapter;
    /**
     * Rows in display order, shared by every callback; each load edits this list in place and then
     * calls notifyDataSetChanged on the adapter built from it.
     */
    private List<ListBusinesEntity> entities;

    private boolean refreshing = false;
    /**
     * Number of weekly rows requested. It is 10 unless the config entry overrides it, and it is
     * also the rank threshold for inserting the placeholder before nearby users.
     */
    private int rankSize = 10;
    /**
     * Preferences store that holds the last list as JSON under week_cache_rank; it is set in
     * initData before any load starts, so the lookup callbacks can write to it.
     */
    PrefsHelper cacheManager;





    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected void initData() {

        super.initData();


        cacheManager = PrefsHelper.from(AppUtils.getContext());

        rlViewBarTitle.setVisibility(View.GONE);
        mRecyclerView.setBackground(AppUtils.getDrawable(R.color.backgound));

        // Vertical layout with reverse order off, so row 0 (the header, when present) is drawn at
        // the top.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(AppUtils.getContext(), OrientationHelper.VERTICAL, false));

        entities = new ArrayList<>();
        adapter = new RankingListAdapter(entities);
        mRecyclerView.setAdapter(adapter);

        // 读取榜单展示数量配置
        String conifgJson = SessionUtils.getEntityJson("t_s_config", "1");
        // The config entry is used only when it parses and its name is igame_rank_size; otherwise
        // rankSize keeps 10.
        if (!TextUtils.isEmpty(conifgJson)) {
            ListModelInfo listModelInfo = JsonUtils.fromJson(conifgJson, ListModelInfo.class);
            if (listModelInfo != null) {
                if (TextUtils.equals(listModelInfo.getName(), "igame_rank_size")) {
                    // Integer.parseInt throws NumberFormatException if the value is not a decimal
                    // integer.
                    rankSize = Integer.parseInt(listModelInfo.getValue());
                }
            }
        }
        // With nothing cached, the list starts empty and is filled only by the network loads.
        if (TextUtils.isEmpty(cacheManager.getString("week_cache_rank", null))){
            loadHistoryRank();
        }
        else {
            // The cached list is drawn immediately and then replaced by a fresh load. If the
            // cached JSON parses to null, nothing is shown until the load arrives.
            List<ListBusinesEntity> listModelInfo = JsonUtils.fromJson(cacheManager.getString("week_cache_rank", null), new TypeToken<List<ListBusinesEntity>>() {
            }.getType());
            if (listModelInfo != null) {
                entities.addAll(listModelInfo);
                adapter.notifyDataSetChanged();
            }
            loadHistoryRank();
        }


    }


    /**
     * Requests 10 weekly history entries. Its result goes to showHistoryList, which then starts
     * the weekly load, so the two requests run one after the other. The error handler only calls
     * the base observer, so when this request fails the weekly load is not started.
     */
    private void loadHistoryRank() {
        // 加载历史排名
        ApiClient.getInstance(1).getService()
                .getHistoryRank(SessionUtils.getToken(), "history_igame", "OPPONENT_UPDOWN", 10, "WEEK")
                .compose(RxSchedulers.<HIstoryListModel>applySchedulers())
                .compose(this.<HIstoryListModel>bindToLifecycle())
                .subscribe(new ResultObserver<HIstoryListModel>() {

                    @Override
                    public void onResult(HIstoryListModel response) {
                        super.onResult(response);
                        showHistoryList(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }


                });
    }

    /**
     * Requests rankSize rows of this week's ranking together with the nearby list; it is called
     * only from showHistoryList.
     */
    private void loadWeekRank() {

        // 加载本周收益排行
        ApiClient.getInstance(1).getService()
                .getRankList(SessionUtils.getToken(), "igame", "OPPONENT_UPDOWN", "WEEK", rankSize)
                .compose(RxSchedulers.<ListModel>applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ListModel>() {

                    @Override
                    public void onResult(ListModel response) {
                        super.onResult(response);
                        showRankList(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });


    }


    /**
     * Rebuilds the rank rows below the header and then appends nearby users. A null model changes
     * nothing.
     */
    private void showRankList(ListModel model) {

        if (model != null) {
            List<ListModel.RankListBean> rankListBeans = model.getRankList();
            ListBusinesEntity room;
            // 只保留头部的历史榜单项
            if (entities != null && entities.size() > 0) {
                // Only a leading header (type 1) survives. Any other head row and all earlier rank
                // rows, including cached ones, are dropped so rows are not duplicated.
                room = entities.remove(0);
                entities.clear();
                if (room.getType() == 1) {

                    entities.add(0, room);
                }
            }
            if (rankListBeans != null && !rankListBeans.isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                List<String> uids = new ArrayList<>();

                for (int i = 0; i < rankListBeans.size(); i++) {
                    ListBusinesEntity entity = new ListBusinesEntity();
                    // Only the first row gets flag type 2, and the first, second and three flags
                    // mark the top three rows for the adapter.
                    if (i == 0) {
                        entity.setFirst(true);
                        entity.setFlagType(2);
                    } else if (i == 1) {
                        entity.setSecond(true);
                    } else if (i == 2) {
                        entity.setThree(true);
                    }

                    entity.setType(2);
                    entity.setUid(String.valueOf(rankListBeans.get(i).getUid()));
                    entity.setProfit(String.valueOf(rankListBeans.get(i).getProfit()));
                    entity.setRank(rankListBeans.get(i).getRank());
                    if (rankListBeans.get(i).getReward() != null) {
                        entity.setRewardImage(rankListBeans.get(i).getReward().getImage());
                        entity.setRewardName(rankListBeans.get(i).getReward().getName());
                    }
                    uids.add(String.valueOf(rankListBeans.get(i).getUid()));

                    entities.add(entity);

                }


                // 用户较多时分批请求用户信息
                if (uids.size() > 20) {
                    List<List<String>> lists = AppUtils.splitIntoChunks(uids);
                    for (List<String> ids : lists) {
                        loadUserInfo(ids, true);
                    }
                } else {
                    loadUserInfo(uids, true);
                }
            } else if (entities.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

            // The list has already been redrawn above, so returning here still shows the top rows.
            if (model.getNearbyList() == null || model.getNearbyList().isEmpty()) {
                return;
            }
            boolean flag = true;
            List<String> nearbylist = new ArrayList<>();
            for (ListModel.NearbyListBean bean : model.getNearbyList()) {
                // 排名超出榜单范围时插入一次占位项
                if (bean.getRank() > rankSize + 1 && flag) {
                    ListBusinesEntity last_entity = new ListBusinesEntity();
                    last_entity.setType(3);
                    last_entity.setIsplaceholder(true);
                    entities.add(last_entity);
                    flag = false;
                }
                ListBusinesEntity last_entity = new ListBusinesEntity();
                last_entity.setType(2);
                last_entity.setUid(String.valueOf(bean.getUid()));
                last_entity.setProfit(String.valueOf(bean.getProfit()));
                last_entity.setRank(bean.getRank());
                nearbylist.add(String.valueOf(bean.getUid()));
                entities.add(last_entity);
            }
            adapter.notifyDataSetChanged();
            loadUserInfo(nearbylist, true);
        }
    }

    /**
     * Builds the header row from the first three history entries and puts it at the head of
     * entities. It then starts the weekly load, whether or not there were any history entries.
     */
    private void showHistoryList(HIstoryListModel rankListBeans) {
        List<HIstoryListModel.RankListBean> model = rankListBeans.getRankList();
        ListBusinesEntity room_entity = new ListBusinesEntity();
        List<ListBusinesEntity.HistoryEntity> entities_history = new ArrayList<>();
        if (rankListBeans != null && rankListBeans.getRankList() != null && rankListBeans.getRankList().size() > 0) {
            view_top.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            List<String> ids = new ArrayList<>();

            // 最多显示前三名
            for (int i = 0; i < model.size(); i++) {
                // Caps the header at three entries; if fewer are returned, all of them are used.
                if (i == 3) {
                    break;
                }
                ListBusinesEntity.HistoryEntity lit = new ListBusinesEntity.HistoryEntity();
                lit.setUid(model.get(i).getUid() + "");
                lit.setProfit(String.valueOf(model.get(i).getProfit()));
                if (model.get(i).getReward() != null) {
                    lit.setRewardname(model.get(i).getReward().getName());
                    lit.setReqardimage(model.get(i).getReward().getImage());
                }
                lit.setType(2);
                ids.add(String.valueOf(model.get(i).getUid()));
                entities_history.add(lit);
            }

            room_entity.setType(1);
            room_entity.setHistory(entities_history);
            // If the head is already a header it is replaced; otherwise the new header goes in
            // front of it. For example, [A, B] becomes [header, A, B], and [old header, A] becomes
            // [new header, A].
            if (entities != null && entities.size() > 0 ) {
                ListBusinesEntity room = entities.remove(0);
                if (room.getType() == 1) {
                    entities.add(0, room_entity);
                } else {
                    entities.add(0, room);
                    entities.add(0, room_entity);
                }
            } else {
                entities.add(0, room_entity);
            }


            // Passing false means this lookup does not redraw. The filled header appears on the
            // next redraw, from showRankList or from a lookup that passes true.
            loadUserInfo(ids, false);

            loadWeekRank();

        } else {
            // With no history entries, the top view is hidden but the weekly ranking still loads.
            view_top.setVisibility(View.GONE);
            loadWeekRank();
        }

    }

    /**
     * Fills names and pictures for the given uids in all matching rows: entries inside the header
     * for type 1 rows, and the row itself for other rows. It then saves the whole list as JSON to
     * the cache. The flag decides whether it redraws.
     */
    private void loadUserInfo(List<String> ids, boolean flag) {
        ApiClient.getInstance(1).getService()
                .getMemberInfoList(Joiner.on(",").join(ids))
                .compose(RxSchedulers.<ListRoomMemberInfo>applySchedulers())
                .compose(this.<ListRoomMemberInfo>bindToLifecycle())
                .subscribe(new ResultObserver<ListRoomMemberInfo>() {

                    @Override
                    public void onResult(ListRoomMemberInfo responses) {
                        super.onResult(responses);
                        // A reply with no data or a nonzero code leaves the rows, the cache and
                        // the screen unchanged.
                        if (responses.getData() == null || responses.getData().isEmpty() || responses.getCode() != 0) {
                            return;
                        }

                        ArrayList<ChatRoomMemberInfo> chatRoomMemberInfos = responses.getData();
                        // Each match removes a row and reinserts it at the same index, so the size
                        // stays the same and the fixed loop bound stays valid.
                        final int size = entities.size();
                        for (int i = 0; i < size; i++) {
                            if (entities.get(i).getType() == 1) {
                                List<ListBusinesEntity.HistoryEntity> historyEntities = entities.get(i).getHistory();
                                int historyEntitiesSize = historyEntities.size();
                                for (int j = 0; j < historyEntitiesSize; j++) {
                                    for (ChatRoomMemberInfo memberInfo : chatRoomMemberInfos) {
                                        if (TextUtils.equals(historyEntities.get(j).getUid(), memberInfo.getUid())) {
                                            // Remove and reinsert at j keep the entry's position
                                            // among the header entries.
                                            ListBusinesEntity.HistoryEntity historyEntity = historyEntities.remove(j);
                                            historyEntity.setUserName(memberInfo.getNickname());
                                            historyEntity.setHeadUrl(memberInfo.getPicture());
                                            historyEntities.add(j, historyEntity);
                                        }
                                    }

                                }

                                entities.get(i).setHistory(historyEntities);
                            } else {
                                for (ChatRoomMemberInfo memberInfo : chatRoomMemberInfos) {
                                    if (TextUtils.equals(entities.get(i).getUid(), memberInfo.getUid())) {
                                        ListBusinesEntity businesEntity = entities.remove(i);
                                        businesEntity.setHeadUrl(memberInfo.getPicture());
                                        businesEntity.setUserName(memberInfo.getNickname());
                                        // Marks the row that belongs to the logged-in user,
                                        // compared by uid; no row is marked when there is no user
                                        // or the uid is empty.
                                        if (SessionUtils.getUserInfo() != null
                                                && !TextUtils.isEmpty(SessionUtils.getUserInfo().getUid())
                                                && TextUtils.equals(SessionUtils.getUserInfo().getUid(), businesEntity.getUid())) {
                                            businesEntity.setOverself(true);
                                        }
                                        entities.add(i, businesEntity);
                                    }
                                }
                            }
                        }
                        // The cache is rewritten after every successful lookup, with the names
                        // filled in, so the next startup draws complete rows before the network
                        // loads finish.
                        String json = JsonUtils.toJson(entities);
                        cacheManager.putString("week_cache_rank", json);

                        if (flag){
                            adapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }

                });

    }


}

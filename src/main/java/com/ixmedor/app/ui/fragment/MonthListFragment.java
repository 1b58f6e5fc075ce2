/*
 * Shows a monthly ranking: a header of up to three past winners, the current top rows, and the
 * users ranked near the current user, all held in one list that the recycler adapter draws.
 * Loading is chained. initView shows any cached list and calls loadHistoryRank; its result builds
 * the header and calls loadCurrentRank, whose result rebuilds the rest of the list. Each step then
 * calls loadMemberInfo to fill in names and avatars by uid, and each member-info response saves
 * the whole list to the preference cache that initView reads the next time.
 */
package com.ixmedor.app.ui.fragment;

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

public class MonthListFragment extends BaseFragment {

    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_title)
    TextView barTitle;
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
    @BindView(R.id.view_top)
    View view_top;

    /**
     * The adapter is built over rankItems; every method below edits rankItems in place and then
     * calls notifyDataSetChanged.
     */
    private RankingListAdapter adapter;

    /**
     * Rows are kept in this order: the history header (type 1) at index 0 when one exists, then
     * type 2 top rows, then an optional type 3 placeholder, then type 2 nearby rows.
     */
    private List<ListBusinesEntity> rankItems;

    private PrefsHelper cache;
    /**
     * This is the number of top rows requested from the live ranking. It also sets the rank after
     * which the placeholder row is inserted. It starts at 10 and may be replaced by the config
     * value in initView.
     */
    private int rankSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        cache = PrefsHelper.from(AppUtils.getContext());

        rlViewBarTitle.setVisibility(View.GONE);
        mRecyclerView.setBackground(AppUtils.getDrawable(R.color.backgound));
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(AppUtils.getContext()));
        rankItems = new ArrayList<>();
        adapter = new RankingListAdapter(rankItems);
        mRecyclerView.setAdapter(adapter);
        // Reads the config entity stored under key "1". Its value becomes rankSize only when its
        // name is "igame_rank_size", and that value must parse as an int or parseInt throws.
        String json = SessionUtils.getEntityJson("t_s_config", "1");
        if (!TextUtils.isEmpty(json)) {
            ListModelInfo config = JsonUtils.fromJson(json, ListModelInfo.class);
            if (config != null && TextUtils.equals(config.getName(), "igame_rank_size")) {
                rankSize = Integer.parseInt(config.getValue());
            }
        }
        //先读缓存数据，然后更新完之后，再刷新整个界面
        if (TextUtils.isEmpty(cache.getString("month_cache_rank", null))) {
            loadHistoryRank();
        } else {
            // When a cache exists, its rows are drawn first so the last saved list shows while the
            // requests run. If parsing yields null, the list stays empty, and loadHistoryRank runs
            // either way.
            List<ListBusinesEntity> cacheList = JsonUtils.fromJson(
                    cache.getString("month_cache_rank", null), new TypeToken<List<ListBusinesEntity>>() {
                    }.getType());
            if (cacheList != null) {
                rankItems.addAll(cacheList);
                adapter.notifyDataSetChanged();
            }
            loadHistoryRank();
        }
    }


    /**
     * 加载历史记录
     */
    private void loadHistoryRank() {
        // Requests the monthly history ranking with a fixed count of 10, not rankSize, and
        // showHistoryList uses only the first three entries. On error the chain stops here, so
        // loadCurrentRank is not called.
        ApiClient.getInstance(1).getService()
                .getHistoryRank(SessionUtils.getToken(), "history_igame", "OPPONENT_UPDOWN", 10, "MONTH")
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResultObserver<HIstoryListModel>() {
                    @Override
                    public void onResult(HIstoryListModel result) {
                        super.onResult(result);
                        showHistoryList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 加载实时排行
     */
    private void loadCurrentRank() {
        // Requests the live monthly ranking limited to rankSize rows. The response also carries
        // the nearby list that showRankList appends.
        ApiClient.getInstance(1)
                .getService()
                .getRankList(SessionUtils.getToken(), "igame", "OPPONENT_UPDOWN", "MONTH", rankSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResultObserver<ListModel>() {
                    @Override
                    public void onResult(ListModel result) {
                        super.onResult(result);
                        showRankList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Rebuilds everything after the header. For example, [header, A, B] is cut down to [header],
     * while [A, B] becomes empty. The top rows are then appended; the first three are flagged
     * first, second and third, and the first also gets flag type 3.
     */
    private void showRankList(ListModel result) {
        if (result != null) {
            List<ListModel.RankListBean> rankList = result.getRankList();
            if (rankItems != null && rankItems.size() > 0) {
                int z = 0;
                ListBusinesEntity historyEntity = rankItems.remove(z);
                rankItems.clear();
                // Only a history header survives; stale rank rows from the cache or an earlier
                // load are dropped.
                if (historyEntity.getType() == 1) {
                    rankItems.add(z, historyEntity);
                }
            }
            if (rankList != null && !rankList.isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                List<String> rankUids = new ArrayList<>();
                for (int i = 0; i < rankList.size(); i++) {
                    ListBusinesEntity rankEntity = new ListBusinesEntity();
                    if (i == 0) {
                        rankEntity.setFirst(true);
                        rankEntity.setFlagType(3);
                    } else if (i == 1) {
                        rankEntity.setSecond(true);
                    } else if (i == 2) {
                        rankEntity.setThree(true);
                    }
                    rankEntity.setType(2);
                    rankEntity.setUid(String.valueOf(rankList.get(i).getUid()));
                    rankEntity.setProfit(String.valueOf(rankList.get(i).getProfit()));
                    rankEntity.setRank(rankList.get(i).getRank());
                    if (rankList.get(i).getReward() != null) {
                        rankEntity.setRewardImage(rankList.get(i).getReward().getImage());
                        rankEntity.setRewardName(rankList.get(i).getReward().getName());
                    }
                    rankUids.add(String.valueOf(rankList.get(i).getUid()));
                    rankItems.add(rankEntity);
                }
                // Lookups for more than 20 uids are split with AppUtils.splitIntoChunks and sent
                // as several requests. Each response fills only the rows whose uids it returns.
                if (rankUids.size() > 20) {
                    List<List<String>> chunks = AppUtils.splitIntoChunks(rankUids);
                    for (List<String> uids : chunks) {
                        loadMemberInfo(uids, true);
                    }
                } else {
                    loadMemberInfo(rankUids, true);
                }
            } else if (rankItems.isEmpty()) {
                // The empty view appears only when there are no top rows and no header. A header
                // alone keeps the list visible.
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();

            // With no nearby users the method stops here, after the top rows have been drawn.
            if (result.getNearbyList() == null || result.getNearbyList().isEmpty()) {
                return;
            }
            List<String> recentUids = new ArrayList<>();
            boolean isAdded = true;
            // The isAdded flag allows a single placeholder, placed before the first nearby user
            // ranked above rankSize + 1. With rankSize 10, a user at rank 11 gets no placeholder
            // in front, but the first user at rank 12 or beyond does.
            for (ListModel.NearbyListBean user : result.getNearbyList()) {
                //加入占位符
                if (user.getRank() > (rankSize + 1) && isAdded) {
                    ListBusinesEntity placeholder = new ListBusinesEntity();
                    placeholder.setType(3);
                    placeholder.setIsplaceholder(true);
                    rankItems.add(placeholder);
                    isAdded = false;
                }
                // Nearby rows carry only uid, profit and rank, with no top-three flag and no
                // reward.
                ListBusinesEntity recentEntity = new ListBusinesEntity();
                recentEntity.setType(2);
                recentEntity.setUid(String.valueOf(user.getUid()));
                recentEntity.setProfit(String.valueOf(user.getProfit()));
                recentEntity.setRank(user.getRank());
                recentUids.add(String.valueOf(user.getUid()));
                rankItems.add(recentEntity);
            }
            adapter.notifyDataSetChanged();
            //再查找用户信息
            loadMemberInfo(recentUids, true);
        }
    }


    /**
     * Builds the header from at most three history entries, places it at index 0, and requests
     * their names and avatars. It then always continues with loadCurrentRank, whether or not any
     * history exists.
     */
    private void showHistoryList(HIstoryListModel result) {
        List<HIstoryListModel.RankListBean> rankList = result.getRankList();
        ListBusinesEntity historyEntity = new ListBusinesEntity();
        List<ListBusinesEntity.HistoryEntity> historyEntities = new ArrayList();
        if (result != null && result.getRankList() != null && result.getRankList().size() > 0) {
            view_top.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<String> historyUid = new ArrayList<>();
            for (int i = 0; i < rankList.size(); i++) {
                if (i == 3) {
                    break;
                }
                ListBusinesEntity.HistoryEntity entity = new ListBusinesEntity.HistoryEntity();
                entity.setUid(rankList.get(i).getUid() + "");
                entity.setProfit(String.valueOf(rankList.get(i).getProfit()));
                if (rankList.get(i).getReward() != null) {
                    entity.setRewardname(rankList.get(i).getReward().getName());
                    entity.setReqardimage(rankList.get(i).getReward().getImage());
                }
                entity.setType(3);
                historyUid.add(String.valueOf(rankList.get(i).getUid()));
                historyEntities.add(entity);
            }
            historyEntity.setType(1);
            historyEntity.setHistory(historyEntities);
            // A header already at index 0, for example one from the cache, is replaced. Otherwise
            // the new header is inserted in front, so [A, B] becomes [header, A, B].
            if (rankItems != null && rankItems.size() > 0) {
                int z = 0;
                ListBusinesEntity listBusinesEntity = rankItems.remove(z);
                if (listBusinesEntity.getType() == 1) {
                    rankItems.add(z, historyEntity);
                } else {
                    rankItems.add(z, listBusinesEntity);
                    rankItems.add(z, historyEntity);
                }
            } else {
                rankItems.add(0, historyEntity);
            }
            // Passing false means this response updates the rows and the cache without notifying
            // the adapter. This method does not notify either, leaving the redraw to showRankList.
            loadMemberInfo(historyUid, false);
        } else {
            view_top.setVisibility(View.GONE);
        }
        loadCurrentRank();
    }

    /**
     * Fetches member details for the comma-joined uids and copies nickname and picture onto every
     * row whose uid matches, both in header entries and in rank rows. A response with empty data
     * or a non-zero code changes nothing.
     */
    private void loadMemberInfo(List<String> uids, boolean isCache) {
        ApiClient.getInstance(1)
                .getService()
                .getMemberInfoList(Joiner.on(",").join(uids))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResultObserver<ListRoomMemberInfo>() {
                    @Override
                    public void onResult(ListRoomMemberInfo result) {
                        super.onResult(result);
                        if (result.getData() != null && !result.getData().isEmpty()) {
                            if (result.getCode() != 0) {
                                return;
                            }
                            ArrayList<ChatRoomMemberInfo> data = result.getData();
                            // The size is read once. Each matching row is removed and reinserted
                            // at the same index, so the size and the positions of the other rows
                            // stay the same during the loop.
                            for (int i = 0, size = rankItems.size(); i < size; i++) {
                                if (rankItems.get(i).getType() == 1) {
                                    List<ListBusinesEntity.HistoryEntity> history = rankItems.get(i).getHistory();
                                    for (int j = 0; j < history.size(); j++) {
                                        for (ChatRoomMemberInfo member : data) {
                                            if (TextUtils.equals(history.get(j).getUid(), member.getUid())) {
                                                ListBusinesEntity.HistoryEntity entity = history.remove(j);
                                                entity.setUserName(member.getNickname());
                                                entity.setHeadUrl(member.getPicture());
                                                history.add(j, entity);
                                            }
                                        }
                                    }
                                    rankItems.get(i).setHistory(history);
                                } else {
                                    for (ChatRoomMemberInfo member : data) {
                                        if (TextUtils.equals(rankItems.get(i).getUid(), member.getUid())) {
                                            ListBusinesEntity entity = rankItems.remove(i);
                                            entity.setHeadUrl(member.getPicture());
                                            entity.setUserName(member.getNickname());
                                            // This needs a logged-in user with a non-empty uid;
                                            // otherwise no row is marked.
                                            if (SessionUtils.getUserInfo() != null && !TextUtils.isEmpty(SessionUtils.getUserInfo().getUid())) {
                                                if (TextUtils.equals(SessionUtils.getUserInfo().getUid(), entity.getUid())) {
                                                    //设置自己排行
                                                    entity.setOverself(true);
                                                }
                                            }
                                            rankItems.add(i, entity);
                                        }
                                    }
                                }
                            }
                            // The full list, including the header and any placeholder, is saved
                            // under month_cache_rank after each response. The next initView
                            // therefore starts from the latest merged rows.
                            String cacheRankJson = JsonUtils.toJson(rankItems);
                            cache.putString("month_cache_rank", cacheRankJson);
                            // Only calls made with isCache true redraw; the history lookup passes
                            // false.
                            if (isCache) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }
}

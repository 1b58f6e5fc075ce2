/*
 * Shows a weekly ranking list with three kinds of rows: an optional header holding the top three
 * history entries, the current top rankSize rows, and the response's nearby rows. initData first
 * draws whatever list is cached in preferences, then calls loadHistoryRank. Its handler inserts or
 * replaces the header and then calls loadSimulateRank, whose handler rebuilds the rank rows. Each
 * batch of rows goes to fetchMemberInfo, which fills in names and avatars in place and saves the
 * whole list back to the cache.
 */
package com.ixmedor.app.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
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

public class WeekyMoniListFragment extends BaseFragment {
    @BindView(R.id.retry_refresh)
    LinearLayout retryRefresh;
    @BindView(R.id.load_empty)
    TextView loadEmpty;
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
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.view_top)
    View view_top;
    /**
     * Preference store holding entityList as JSON under week_moni_cache_rank; read once in
     * initData and rewritten after every successful member lookup.
     */
    PrefsHelper cache;
    /**
     * Rows in draw order: an optional type 1 history header at index 0, then type 2 rank rows,
     * with a type 3 placeholder before the first far-off nearby row.
     */
    private List<ListBusinesEntity> entityList;
    private RankingListAdapter adapter;
    private boolean isLoading = false;
    /**
     * Number of top rows the rank request asks for, 10 unless the config overrides it; it is also
     * the threshold for the nearby gap marker.
     */
    private int rankSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        cache = PrefsHelper.from(AppUtils.getContext());
        rlViewBarTitle.setVisibility(View.GONE);
        mRecyclerView.setBackground(AppUtils.getDrawable(R.color.backgound));
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(AppUtils.getContext(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        entityList = new ArrayList<>();
        // The adapter receives entityList itself; every method below edits that list in place
        // rather than replacing it.
        adapter = new RankingListAdapter(entityList);
        mRecyclerView.setAdapter(adapter);
        // Only a config entry named igame_rank_size changes rankSize; for example, a value of "20"
        // makes the rank request ask for 20 rows.
        String sysConfig = SessionUtils.getEntityJson("t_s_config", "1");
        if (!TextUtils.isEmpty(sysConfig)) {
            ListModelInfo listModelInfo = JsonUtils.fromJson(sysConfig, ListModelInfo.class);
            if (listModelInfo != null && TextUtils.equals(listModelInfo.getName(), "igame_rank_size")) {
                // Integer.parseInt throws NumberFormatException if the stored value is not a
                // decimal integer.
                rankSize = Integer.parseInt(listModelInfo.getValue());
            }
        }
        // Both branches end in loadHistoryRank; the cache only lets the previous list appear
        // before the network responds.
        if (TextUtils.isEmpty(cache.getString("week_moni_cache_rank", null))) {
            loadHistoryRank();
        } else {
            List<ListBusinesEntity> rankCacheList = JsonUtils.fromJson(cache.getString("week_moni_cache_rank", null),
                    new TypeToken<List<ListBusinesEntity>>() {
                    }.getType());
            if (rankCacheList != null) {
                entityList.addAll(rankCacheList);
                adapter.notifyDataSetChanged();
            }
            loadHistoryRank();
        }
    }

    /**
     * 历史排行
     */
    private void loadHistoryRank() {
        // Requests the weekly history ranking with a fixed count of 10, of which showHistoryRank
        // keeps at most three; bindToLifecycle disposes the request when the fragment's lifecycle
        // ends.
        ApiClient.getInstance(1)
                .getService()
                .getHistoryRank(SessionUtils.getToken(), "history_igame_simulate", "OPPONENT_UPDOWN", 10, "WEEK")
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<HIstoryListModel>() {

                    @Override
                    public void onResult(HIstoryListModel result) {
                        super.onResult(result);
                        showHistoryRank(result);
                    }

                    // loadSimulateRank is reached only through showHistoryRank, so a failed
                    // history request leaves the current rows, cached ones included, as they are.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 模拟排行
     */
    private void loadSimulateRank() {
        // Requests the current weekly ranking with rankSize rows; the same response also carries
        // the nearby list.
        ApiClient.getInstance(1)
                .getService()
                .getRankList(SessionUtils.getToken(), "igame_simulate", "OPPONENT_UPDOWN", "WEEK", rankSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<ListModel>() {
                    @Override
                    public void onResult(ListModel result) {
                        super.onResult(result);
                        showSimulateRank(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 模拟排行
     */
    private void showSimulateRank(ListModel result) {
        if (result != null) {
            List<ListModel.RankListBean> rankList = result.getRankList();
            // Drops all old rank rows but keeps a history header at index 0: [header, r1, r2]
            // becomes [header], and [r1, r2] becomes [].
            if (entityList != null && entityList.size() > 0) {
                ListBusinesEntity tempEntity = entityList.remove(0);
                entityList.clear();
                if (tempEntity.getType() == 1) {
                    entityList.add(0, tempEntity);
                }
            }
            // The empty view appears only when no header is left either; otherwise visibility is
            // left as it was.
            if (rankList == null || rankList.isEmpty()) {
                if (entityList.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                List<String> uidList = new ArrayList<>();
                for (int i = 0; i < rankList.size(); i++) {
                    ListBusinesEntity businesEntity = new ListBusinesEntity();
                    // Position in the response, not the rank value, sets the medal flags; only the
                    // first row also gets flagType 2.
                    if (i == 0) {
                        businesEntity.setFirst(true);
                        businesEntity.setFlagType(2);
                    } else if (i == 1) {
                        businesEntity.setSecond(true);
                    } else if (i == 2) {
                        businesEntity.setThree(true);
                    }
                    businesEntity.setType(2);
                    businesEntity.setUid(String.valueOf(rankList.get(i).getUid()));
                    businesEntity.setProfit(String.valueOf(rankList.get(i).getProfit()));
                    businesEntity.setRank(rankList.get(i).getRank());
                    if (rankList.get(i).getReward() != null) {
                        businesEntity.setRewardImage(rankList.get(i).getReward().getImage());
                        businesEntity.setRewardName(rankList.get(i).getReward().getName());
                    }
                    uidList.add(String.valueOf(rankList.get(i).getUid()));
                    entityList.add(businesEntity);
                }
                // More than 20 uids are split by AppUtils.splitIntoChunks, with one lookup per
                // chunk; each response fills only the rows whose uids it contains.
                if (uidList.size() > 20) {
                    List<List<String>> lists = AppUtils.splitIntoChunks(uidList);
                    for (List<String> tmpList : lists) {
                        fetchMemberInfo(tmpList, true);
                    }
                } else {
                    fetchMemberInfo(uidList, true);
                }
            }

            // Nearby rows are appended after the top rows without medal flags or reward, and are
            // looked up in a single request however many there are.
            if (result.getNearbyList() != null && !result.getNearbyList().isEmpty()) {
                List<String> nearbyuids = new ArrayList<>();
                boolean isFirst = true;
                for (ListModel.NearbyListBean bean : result.getNearbyList()) {
                    // Only one placeholder is added, before the first nearby row ranked above
                    // rankSize + 1: with rankSize 10, ranks 25 and 26 give [placeholder, 25, 26],
                    // while ranks 11 and 12 give [11, placeholder, 12].
                    if (bean.getRank() > rankSize + 1 && isFirst) {
                        ListBusinesEntity spaceEntity = new ListBusinesEntity();
                        spaceEntity.setType(3);
                        spaceEntity.setIsplaceholder(true);
                        entityList.add(spaceEntity);
                        isFirst = false;
                    }
                    ListBusinesEntity businesEntity = new ListBusinesEntity();
                    businesEntity.setType(2);
                    businesEntity.setUid(String.valueOf(bean.getUid()));
                    businesEntity.setProfit(String.valueOf(bean.getProfit()));
                    businesEntity.setRank(bean.getRank());
                    nearbyuids.add(String.valueOf(bean.getUid()));
                    entityList.add(businesEntity);
                }
                fetchMemberInfo(nearbyuids, true);
            }
            // This one notify also covers the header changes that showHistoryRank made without
            // redrawing.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 历史排行
     */
    private void showHistoryRank(HIstoryListModel result) {
        List<HIstoryListModel.RankListBean> rankList = result.getRankList();
        ListBusinesEntity businesEntity = new ListBusinesEntity();
        List<ListBusinesEntity.HistoryEntity> historyEntities = new ArrayList<>();
        // With no history rows this branch leaves entityList alone, so a header already at index
        // 0, for example from the cache, survives, because showSimulateRank keeps a type 1 first
        // row.
        if (result == null || result.getRankList() == null || result.getRankList().size() <= 0) {
            view_top.setVisibility(View.GONE);
            loadSimulateRank();
        } else {
            view_top.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<String> hisuids = new ArrayList<>();
            for (int i = 0; i < rankList.size(); i++) {
                // At most the first three history entries, in response order, go into the header.
                if (i == 3) break;
                ListBusinesEntity.HistoryEntity historyEntity = new ListBusinesEntity.HistoryEntity();
                historyEntity.setUid("" +
                        rankList.get(i).getUid());
                historyEntity.setProfit(String.valueOf(
                        rankList.get(i).getProfit()));
                if (rankList.get(i).getReward() != null) {
                    historyEntity.setRewardname(rankList.get(i).getReward().getName());
                    historyEntity.setReqardimage(rankList.get(i).getReward().getImage());
                }
                historyEntity.setType(2);
                hisuids.add(String.valueOf(rankList.get(i).getUid()));
                historyEntities.add(historyEntity);
            }
            businesEntity.setType(1);
            businesEntity.setHistory(historyEntities);
            // Index 0 is replaced when it already holds a type 1 header, or pushed down otherwise:
            // [old header, r1] becomes [new header, r1], and [r1, r2] becomes [new header, r1,
            // r2].
            if (null != entityList && entityList.size() > 0) {
                ListBusinesEntity tempEntity = entityList.remove(0);
                if (tempEntity.getType() == 1) {
                    entityList.add(0, businesEntity);
                } else {
                    entityList.add(0, tempEntity);
                    entityList.add(0, businesEntity);
                }
            } else {
                entityList.add(0, businesEntity);
            }
            // false means this lookup fills in and caches the header without redrawing; the redraw
            // is left to the notify in the rank response.
            fetchMemberInfo(hisuids, false);
            loadSimulateRank();
        }
    }

    /**
     * 获取成员信息
     */
    private void fetchMemberInfo(List<String> uidList, final boolean isAlertData) {
        // The uids are comma-joined into one request, and results are matched back to rows by uid,
        // so the order of the response does not matter.
        ApiClient.getInstance(1)
                .getService()
                .getMemberInfoList(Joiner.on(",").join(uidList))
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new ResultObserver<ListRoomMemberInfo>() {
                    @Override
                    public void onResult(ListRoomMemberInfo result) {
                        super.onResult(result);
                        // An empty result or a non-zero code leaves both the rows and the cache
                        // untouched.
                        if (result.getData() == null || result.getData().isEmpty() || result.getCode() != 0)
                            return;
                        List<ChatRoomMemberInfo> listRoomMemberInfos = result.getData();
                        // Every remove below is followed by an add at the same index, so the size
                        // taken here stays valid throughout the loop.
                        int entitySize = entityList.size();
                        for (int i = 0; i < entitySize; i++) {
                            if (entityList.get(i).getType() == 1) {
                                List<ListBusinesEntity.HistoryEntity> historyEntities = entityList.get(i).getHistory();
                                int historySize = historyEntities.size();
                                for (int j = 0; j < historySize; j++) {
                                    for (ChatRoomMemberInfo roomMemberInfo : listRoomMemberInfos) {
                                        if (TextUtils.equals(historyEntities.get(j).getUid(), roomMemberInfo.getUid())) {
                                            ListBusinesEntity.HistoryEntity historyEntity = historyEntities.remove(j);
                                            historyEntity.setUserName(roomMemberInfo.getNickname());
                                            historyEntity.setHeadUrl(roomMemberInfo.getPicture());
                                            historyEntities.add(j, historyEntity);
                                        }
                                    }
                                }
                                entityList.get(i).setHistory(historyEntities);
                            } else {
                                // All other rows are matched by their own uid, so a uid that
                                // appears in both the top and nearby rows updates both rows.
                                for (ChatRoomMemberInfo roomMemberInfo : listRoomMemberInfos) {
                                    if (TextUtils.equals(entityList.get(i).getUid(), roomMemberInfo.getUid())) {
                                        ListBusinesEntity businesEntity = entityList.remove(i);
                                        businesEntity.setHeadUrl(roomMemberInfo.getPicture());
                                        businesEntity.setUserName(roomMemberInfo.getNickname());
                                        // overself marks the signed-in user's row; a missing user
                                        // or an empty session uid marks no row.
                                        if (SessionUtils.getUserInfo() != null
                                                && !TextUtils.isEmpty(SessionUtils.getUserInfo().getUid())
                                                && TextUtils.equals(SessionUtils.getUserInfo().getUid(), businesEntity.getUid())) {
                                            businesEntity.setOverself(true);
                                        }
                                        entityList.add(i, businesEntity);
                                    }
                                }
                            }
                        }
                        // The whole list, header included, is saved after each successful lookup,
                        // so the cache holds the state left by whichever response finished last.
                        String rankinglist = JsonUtils.toJson(entityList);
                        cache.putString("week_moni_cache_rank", rankinglist);
                        if (isAlertData)
                            adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception exception) {
                        super.onFailure(exception);
                    }
                });
    }
}

/*
 * Builds the daily reward ranking shown in a RecyclerView. initView reads a rank-size setting from
 * session config, shows any ranking cached in preferences, then requests the history ranking. That
 * callback puts a type-1 history row at index 0 and chains to the current ranking request. The
 * current ranking's callback rebuilds the type-2 rank rows, an optional type-3 placeholder and the
 * nearby rows. Every batch of uids goes to loadMemberInfo, whose callback writes nicknames and
 * pictures into matching rows, saves the whole list back to the cache and refreshes the adapter.
 * All steps share entityList, which the adapter was given.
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

/**
 * 奖励排行榜 日榜
 */
public class DayListFragment extends BaseFragment {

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
    private RankingListAdapter adapter;

    /**
     * Handed to the adapter in initView and only mutated in place afterwards, so every change must
     * be followed by notifyDataSetChanged.
     */
    private List<ListBusinesEntity> entityList;

    /**
     * Preferences store holding the list as JSON under day_cache_rank. It is read once in initView
     * and rewritten after each successful member-info response.
     */
    private PrefsHelper cache;

    /**
     * Count of top ranks requested by loadIgameRank, and the cut-off for the placeholder row. It
     * stays 10 unless the config entry igame_rank_size overrides it.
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
        // The wrap-content layout manager is used because rows are inserted and removed in place
        // before each full notify.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(AppUtils.getContext(), WrapContentLinearLayoutManager.VERTICAL, false));
        entityList = new ArrayList<>();
        adapter = new RankingListAdapter(entityList);
        mRecyclerView.setAdapter(adapter);

        // The value applies only when the stored entry's name is igame_rank_size. Integer.parseInt
        // throws on a non-numeric value, so a bad value stops initView here.
        String jlparam = SessionUtils.getEntityJson("t_s_config", "1");
        if (!TextUtils.isEmpty(jlparam)) {
            ListModelInfo info = JsonUtils.fromJson(jlparam, ListModelInfo.class);
            if (info != null && TextUtils.equals(info.getName(), "igame_rank_size")) {
                rankSize = Integer.parseInt(info.getValue());
            }
        }

        // Both branches end in loadHistoryRank. A cached list is only shown first while the
        // network load runs. Cache JSON that parses to null leaves the list empty.
        if (TextUtils.isEmpty(cache.getString("day_cache_rank", null))) {
            loadHistoryRank();
        } else {
            List<ListBusinesEntity> cacheList = JsonUtils.fromJson(cache.getString("day_cache_rank", null), new TypeToken<List<ListBusinesEntity>>() {
            }.getType());
            if (cacheList != null) {
                entityList.addAll(cacheList);
                adapter.notifyDataSetChanged();
            }
            loadHistoryRank();
        }
    }

    /**
     * 获取历史排行榜
     */
    private void loadHistoryRank() {
        // Always asks for 10 history entries, whatever rankSize is. On error only ResultObserver's
        // default handling runs, so neither bindHistoryList nor the later loadIgameRank happens.
        ApiClient.getInstance(1)
                .getService().getHistoryRank(SessionUtils.getToken(), "history_igame", "OPPONENT_UPDOWN", 10, "DAY")
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<HIstoryListModel>() {
                    @Override
                    public void onResult(HIstoryListModel historyListModel) {
                        super.onResult(historyListModel);
                        bindHistoryList(historyListModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取排行
     */
    private void loadIgameRank() {
        // Runs only from bindHistoryList, after the history row is already at index 0. Requests
        // rankSize current ranks for the DAY period.
        ApiClient.getInstance(1)
                .getService().getRankList(SessionUtils.getToken(), "igame", "OPPONENT_UPDOWN", "DAY", rankSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ListModel>() {
                    @Override
                    public void onResult(ListModel listModel) {
                        super.onResult(listModel);
                        bindRankList(listModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Replaces every row after the history row with fresh data. The top rows come first, then, if
     * the nearby list is non-empty, the nearby rows, with at most one placeholder between them.
     */
    private void bindRankList(ListModel rankList) {
        if (rankList != null) {
            List<ListModel.RankListBean> ranking = rankList.getRankList();
            List<String> idList;
            // Keeps index 0 only if it is the type-1 history row. Cached rank rows and rows from
            // an earlier call are all dropped before new rows are appended.
            if (entityList != null && entityList.size() > 0) {
                ListBusinesEntity history = entityList.remove(0);
                entityList.clear();
                if (history.getType() == 1) {
                    entityList.add(0, history);
                }
            }
            if (ranking != null && !ranking.isEmpty()) {
                idList = new ArrayList<>();
                for (int i = 0; i < ranking.size(); i++) {
                    ListBusinesEntity listBusinesEntity = new ListBusinesEntity();
                    // Only indexes 0, 1 and 2 get the first, second and three flags, and index 0
                    // alone gets flag type 1. With five ranks, the last two rows get no flag.
                    if (i == 0) {
                        listBusinesEntity.setFirst(true);
                        listBusinesEntity.setFlagType(1);
                    } else if (i == 1) {
                        listBusinesEntity.setSecond(true);
                    } else if (i == 2) {
                        listBusinesEntity.setThree(true);
                    }
                    listBusinesEntity.setType(2);
                    listBusinesEntity.setUid(String.valueOf(ranking.get(i).getUid()));
                    listBusinesEntity.setProfit(String.valueOf(ranking.get(i).getProfit()));
                    listBusinesEntity.setRank(ranking.get(i).getRank());
                    // Reward image and name stay unset when the server sends no reward.
                    if (ranking.get(i).getReward() != null) {
                        listBusinesEntity.setRewardImage(ranking.get(i).getReward().getImage());
                        listBusinesEntity.setRewardName(ranking.get(i).getReward().getName());
                    }
                    idList.add(String.valueOf(ranking.get(i).getUid()));
                    entityList.add(listBusinesEntity);
                }
                // long id lists are queried in chunks
                if (idList.size() > 20) {
                    List<List<String>> arrayList = AppUtils.splitIntoChunks(idList);

                    for (List<String> list : arrayList) {
                        loadMemberInfo(list, true);
                    }
                } else {
                    loadMemberInfo(idList, true);
                }
            }

            if (rankList.getNearbyList() != null && !rankList.getNearbyList().isEmpty()) {
                idList = new ArrayList<>();
                boolean first = true;
                for (ListModel.NearbyListBean nearbyListBean : rankList.getNearbyList()) {
                    // With rankSize 10, the first nearby row ranked 12 or higher is preceded by
                    // one placeholder row. Ranks up to 11 follow the top list directly, and later
                    // rows never add a second placeholder.
                    if (nearbyListBean.getRank() > rankSize + 1) {
                        if (first) {
                            ListBusinesEntity pEntity = new ListBusinesEntity();
                            pEntity.setType(3);
                            pEntity.setIsplaceholder(true);
                            entityList.add(pEntity);
                            first = false;
                        }
                    }

                    ListBusinesEntity listBusinesEntity = new ListBusinesEntity();
                    listBusinesEntity.setType(2);
                    listBusinesEntity.setUid(String.valueOf(nearbyListBean.getUid()));
                    listBusinesEntity.setProfit(String.valueOf(nearbyListBean.getProfit()));
                    listBusinesEntity.setRank(nearbyListBean.getRank());
                    idList.add(String.valueOf(nearbyListBean.getUid()));
                    entityList.add(listBusinesEntity);
                }
                // Nearby uids go out in one request without chunking.
                loadMemberInfo(idList, true);
            }
            // Notifies now, while names are still missing; each member-info response notifies
            // again after filling them.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one type-1 row from at most the first three history entries, because the loop breaks
     * at index 3: five entries give three. It then requests their member info and starts
     * loadIgameRank. With no entries the top view is hidden and only the ranking is loaded.
     */
    private void bindHistoryList(HIstoryListModel hIstoryListModel) {
        List<HIstoryListModel.RankListBean> ranking = hIstoryListModel.getRankList();
        ListBusinesEntity listBusinesEntity = new ListBusinesEntity();
        List<ListBusinesEntity.HistoryEntity> historyList = new ArrayList<>();
        if (hIstoryListModel != null && hIstoryListModel.getRankList() != null && hIstoryListModel.getRankList().size() > 0) {
            view_top.setVisibility(View.VISIBLE);
            List<String> idList = new ArrayList<>();
            for (int i = 0; i < ranking.size(); i++) {
                if (i != 3) {
                    ListBusinesEntity.HistoryEntity historyEntity = new ListBusinesEntity.HistoryEntity();
                    historyEntity.setUid(ranking.get(i).getUid() + "");
                    historyEntity.setProfit(String.valueOf(ranking.get(i).getProfit()));
                    if (ranking.get(i).getReward() != null) {
                        historyEntity.setRewardname(ranking.get(i).getReward().getName());
                        historyEntity.setReqardimage(ranking.get(i).getReward().getImage());
                    }
                    historyEntity.setType(1);
                    idList.add(String.valueOf(ranking.get(i).getUid()));
                    historyList.add(historyEntity);
                } else {
                    break;
                }
            }

            listBusinesEntity.setType(1);
            listBusinesEntity.setHistory(historyList);


            // An existing history row at index 0 is replaced. Any other first row is put back
            // behind the new history row, so the history row ends up first.
            if (entityList != null && entityList.size() > 0) {
                ListBusinesEntity remove = entityList.remove(0);
                if(remove.getType() == 1){ // 首位已经有数据
                    entityList.add(0, listBusinesEntity);
                }
                else{
                    entityList.add(0, remove);
                    entityList.add(0, listBusinesEntity);
                }
            } else {
                entityList.add(0, listBusinesEntity);
            }
            loadMemberInfo(idList, true);
            loadIgameRank();
        } else {
            view_top.setVisibility(View.GONE);
            loadIgameRank();
        }
    }

    /**
     * Joins the uids with commas, so ["7","9"] is sent as "7,9". notify controls the final adapter
     * refresh, and every call in this class passes true.
     */
    private void loadMemberInfo(List<String> idList, final boolean notify) {
        ApiClient.getInstance(1)
                .getService().getMemberInfoList(Joiner.on(",").join(idList))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ListRoomMemberInfo>() {
                    @Override
                    public void onResult(ListRoomMemberInfo findRoomMemberInfo) {
                        super.onResult(findRoomMemberInfo);
                        // Only a code-0 response with a non-empty data list changes rows or the
                        // cache.
                        if (findRoomMemberInfo.getData() != null && !findRoomMemberInfo.getData().isEmpty() &&
                                findRoomMemberInfo.getCode()==0) {
                            ArrayList<ChatRoomMemberInfo> memberInfoArrayList = findRoomMemberInfo.getData();

                            // Walks the whole list, not just the rows for idList. A response
                            // therefore fills every row whose uid matches, including rows from
                            // other batches.
                            int num = entityList.size();
                            for (int i = 0; i < num; i++) {
                                if (entityList.get(i).getType() == 1) {
                                    List<ListBusinesEntity.HistoryEntity> history = entityList.get(i).getHistory();
                                    int historyNum = history.size();
                                    for (int j = 0; j < historyNum; j++) {
                                        for (ChatRoomMemberInfo memberInfo : memberInfoArrayList) {
                                            if (TextUtils.equals(history.get(j).getUid(), memberInfo.getUid())) {
                                                // The matched entry is removed and put back at the
                                                // same index, so positions and list length stay
                                                // unchanged.
                                                ListBusinesEntity.HistoryEntity historyEntity = history.remove(j);
                                                historyEntity.setUserName(memberInfo.getNickname());
                                                historyEntity.setHeadUrl(memberInfo.getPicture());
                                                history.add(j, historyEntity);
                                            }
                                        }
                                    }
                                    entityList.get(i).setHistory(history);
                                } else {
                                    for (ChatRoomMemberInfo memberInfo : memberInfoArrayList) {
                                        if (TextUtils.equals(entityList.get(i).getUid(), memberInfo.getUid())) {
                                            ListBusinesEntity listBusinesEntity = entityList.remove(i);
                                            listBusinesEntity.setHeadUrl(memberInfo.getPicture());
                                            listBusinesEntity.setUserName(memberInfo.getNickname());
                                            // Marks the row as the signed-in user's own only when
                                            // a user with a non-empty uid is stored and that uid
                                            // equals the row's.
                                            if (SessionUtils.getUserInfo() != null &&
                                                    !TextUtils.isEmpty(SessionUtils.getUserInfo().getUid()) &&
                                                    TextUtils.equals(SessionUtils.getUserInfo().getUid(), listBusinesEntity.getUid())) {
                                                listBusinesEntity.setOverself(true);
                                            }
                                            entityList.add(i, listBusinesEntity);
                                        }
                                    }
                                }
                            }


                            // The list is mutated in place by every response, so each save holds
                            // the names merged so far. The last response received leaves the
                            // fullest cache.
                            String jl1 = JsonUtils.toJson(entityList);
                            cache.putString("day_cache_rank", jl1);
                            if (notify) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // A failure leaves rows without names and skips the cache write.
                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

}

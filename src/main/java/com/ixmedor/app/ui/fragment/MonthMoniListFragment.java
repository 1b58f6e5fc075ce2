/*
 * Shows a monthly leaderboard as one RecyclerView list built from a preferences cache and three
 * kinds of network request. On start, any cached rows are drawn and the history ranking is
 * fetched. Its result becomes a header row at index 0 and then triggers the current-ranking
 * request, whose top and nearby rows are appended after that header. Rows first carry only uids.
 * loadUserInfo later patches nicknames and avatars into the shared businessList in place and
 * writes the whole list back to the cache. Changes reach the screen only through
 * notifyDataSetChanged on the adapter that wraps businessList.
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

public class MonthMoniListFragment extends BaseFragment {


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
    RelativeLayout mEmptyView;
    /**
     * Shown while the history response has entries and hidden when it has none.
     */
    @BindView(R.id.view_top)
    View view_top;

    /**
     * Backing list of the adapter, rewritten by each response handler. Index 0 holds the history
     * header (type 1) when one exists. Rank rows (type 2) follow, with a type 3 placeholder before
     * distant nearby ranks.
     */
    private List<ListBusinesEntity> businessList;
    private RankingListAdapter adapter;
    /**
     * Preferences store that holds businessList as JSON under month_moni_cache_rank. initView
     * reads it once, and each applied user-info response writes it.
     */
    private PrefsHelper cacheManager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        cacheManager = PrefsHelper.from(AppUtils.getContext());
        rlViewBarTitle.setVisibility(View.GONE);
        mRecyclerView.setBackground(AppUtils.getDrawable(R.color.backgound));
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(AppUtils.getContext()));

        businessList = new ArrayList<>();
        adapter = new RankingListAdapter(businessList);
        mRecyclerView.setAdapter(adapter);

        // A stored config entry can override rankSize, but only when its name is igame_rank_size.
        // Integer.parseInt throws NumberFormatException if the value is not a decimal integer.
        // Without a matching entry, rankSize keeps its default of 10.
        String moniRankNum = SessionUtils.getEntityJson("t_s_config", "1");
        if (!TextUtils.isEmpty(moniRankNum)) {
            ListModelInfo listModelInfo = JsonUtils.fromJson(moniRankNum, ListModelInfo.class);
            if (listModelInfo != null) {
                if (TextUtils.equals(listModelInfo.getName(), "igame_rank_size")) {
                    rankSize = Integer.parseInt(listModelInfo.getValue());
                }
            }
        }

        // With a cache, the cached rows are drawn at once; either way the list is then refreshed
        // from the network.
        if(TextUtils.isEmpty(cacheManager.getString("month_moni_cache_rank", null))){
            loadHistory();
        }else{
            // If parseList returns null, no cached rows are added and the list stays empty until
            // the network answers.
            List<ListBusinesEntity> resultEntities = JsonUtils.parseList(cacheManager.getString("month_moni_cache_rank", null),new TypeToken<List<ListBusinesEntity>>(){}.getType());
            if (resultEntities!=null){
                businessList.addAll(resultEntities);
                adapter.notifyDataSetChanged();
            }
            loadHistory();
        }
    }


    /**
     * Asks for ten monthly history entries. Only a successful result reaches showHistoryList, and
     * that method is what requests the current ranking. On error, the rank list is not requested
     * on this path, and any cached rows stay on screen.
     */
    private void loadHistory() {
        ApiClient.getInstance(1)
                .getService()
                .getHistoryRank(SessionUtils.getToken(),
                        "history_igame_simulate",
                        "OPPONENT_UPDOWN", 10, "MONTH")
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
     * Number of top rows requested, and also the threshold past which a nearby rank gets a gap
     * placeholder.
     */
    private int rankSize = 10;

    /**
     * Requests the top rankSize entries for the month together with the entries near the user. It
     * runs only after the history response is handled, so any header is already at index 0 when
     * showRankList rebuilds the rows behind it.
     */
    private void loadRankList() {
        ApiClient.getInstance(1)
                .getService()
                .getRankList(SessionUtils.getToken(), "igame_simulate",
                        "OPPONENT_UPDOWN", "MONTH", rankSize)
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
     * Rebuilds every row after the header from this response: top entries first, then nearby
     * entries. It starts name lookups for both groups and then notifies the adapter, so rows
     * appear with uids before names arrive. A null result changes nothing.
     */
    private void showRankList(ListModel result) {
        if (result != null) {
            List<ListModel.RankListBean> list = result.getRankList();
            // Keep only the history header row, if present, so new rows and the nearby rows
            // below replace the earlier ones
            if (businessList!=null && businessList.size()>0){
                ListBusinesEntity listBusinesEntity = businessList.remove(0);
                businessList.clear();
                if (listBusinesEntity.getType() == 1){
                    businessList.add(0, listBusinesEntity);
                }
            }
            if (list != null && !list.isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                List<String> ids = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    ListBusinesEntity businesEntity = new ListBusinesEntity();
                    // The first three rows get the podium flags, and only the first also gets flag
                    // type 3.
                    if (i == 0) {
                        businesEntity.setFirst(true);
                        businesEntity.setFlagType(3);
                    } else if (i == 1) {
                        businesEntity.setSecond(true);
                    } else if (i == 2) {
                        businesEntity.setThree(true);
                    }
                    businesEntity.setType(2);
                    businesEntity.setUid(String.valueOf(list.get(i).getUid()));
                    businesEntity.setProfit(String.valueOf(list.get(i).getProfit()));
                    businesEntity.setRank(list.get(i).getRank());

                    if (list.get(i).getReward() != null) {
                        businesEntity.setRewardImage(list.get(i).getReward().getImage());
                        businesEntity.setRewardName(list.get(i).getReward().getName());
                    }
                    ids.add(String.valueOf(list.get(i).getUid()));
                    businessList.add(businesEntity);
                }
                // More than twenty uids are split by AppUtils.splitIntoChunks and looked up with
                // one request per chunk. Each returning chunk rewrites the cache and refreshes the
                // list.
                if (ids.size() > 20) {
                    List<List<String>> list1 = AppUtils.splitIntoChunks(ids);
                    for (List<String> list11 : list1) {
                        loadUserInfo(list11, true);
                    }
                } else {
                    loadUserInfo(ids, true);
                }

            } else if (businessList.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }


            if (result.getNearbyList() != null && !result.getNearbyList().isEmpty()) {
                List<String> ids = new ArrayList<>();
                boolean isClear = true;
                for (ListModel.NearbyListBean listBean : result.getNearbyList()) {
                    // Insert a single placeholder row before the first rank outside the top list
                    if (listBean.getRank() > rankSize + 1) {
                        if (isClear) {
                            ListBusinesEntity businesEntity = new ListBusinesEntity();
                            businesEntity.setType(3);
                            businesEntity.setIsplaceholder(true);
                            businessList.add(businesEntity);
                            isClear = false;
                        }
                    }
                    ListBusinesEntity businesEntity = new ListBusinesEntity();
                    businesEntity.setType(2);
                    businesEntity.setUid(String.valueOf(listBean.getUid()));
                    businesEntity.setProfit(String.valueOf(listBean.getProfit()));
                    businesEntity.setRank(listBean.getRank());
                    ids.add(String.valueOf(listBean.getUid()));
                    businessList.add(businesEntity);
                }
                // Nearby uids go out in a single request, without the chunking used for top rows.
                loadUserInfo(ids, true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns the history response into one header row, then requests the current ranking in both
     * branches. The rank list therefore loads whether or not history entries exist.
     */
    private void showHistoryList(HIstoryListModel result) {
        List<HIstoryListModel.RankListBean> rankList = result.getRankList();
        ListBusinesEntity businesEntity = new ListBusinesEntity();
        List<ListBusinesEntity.HistoryEntity> histories = new ArrayList<>();

        if (result != null && result.getRankList() != null && result.getRankList().size() > 0) {
            view_top.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<String> ids = new ArrayList<>();

            for (int i = 0; i < rankList.size(); i++) {
                // Only the first three entries are copied because the loop breaks at index 3. A
                // response of five entries yields entries 0, 1 and 2.
                if (i != 3) {
                    ListBusinesEntity.HistoryEntity historyEntity = new ListBusinesEntity.HistoryEntity();
                    historyEntity.setUid(rankList.get(i).getUid() + "");
                    historyEntity.setProfit(String.valueOf(rankList.get(i).getProfit()));
                    if (rankList.get(i).getReward() != null) {
                        historyEntity.setRewardname(rankList.get(i).getReward().getName());
                        historyEntity.setReqardimage(rankList.get(i).getReward().getImage());
                    }
                    historyEntity.setType(3);
                    ids.add(rankList.get(i).getUid() + "");
                    histories.add(historyEntity);
                } else {
                    break;
                }
            }
            businesEntity.setType(1);
            businesEntity.setHistory(histories);

            // Keeps exactly one header at index 0. An existing header, for example one from the
            // cache, is replaced. Any other first row is put back behind the new header.
            if (businessList!=null && businessList.size()>0){
                ListBusinesEntity listBusinesEntity = businessList.remove(0);
                if (listBusinesEntity.getType() == 1){
                    businessList.add(0, businesEntity);
                }else {
                    businessList.add(0, listBusinesEntity);
                    businessList.add(0, businesEntity);
                }
            }else {
                businessList.add(0, businesEntity);
            }

            // With isme false, names patched into the header are not announced here. They appear
            // at the next notifyDataSetChanged, such as the one at the end of showRankList or one
            // after a later rank lookup.
            loadUserInfo(ids, false);
            loadRankList();
        } else {
            // With no history entries, the top spacer is hidden and any header already at index 0
            // is left untouched.
            view_top.setVisibility(View.GONE);
            loadRankList();
        }
    }

    /**
     * Fetches member info for a comma-joined uid list and copies nickname and avatar onto every
     * row in businessList whose uid matches. This includes rows added by other requests. A
     * response is applied only when its code is 0 and its data is non-empty.
     */
    private void loadUserInfo(final List<String> ids, final boolean isme) {
        ApiClient.getInstance(1)
                .getService()
                .getMemberInfoList(Joiner.on(",").join(ids))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResultObserver<ListRoomMemberInfo>() {
                    @Override
                    public void onResult(ListRoomMemberInfo result) {
                        super.onResult(result);
                        if (result.getData() != null && !result.getData().isEmpty() && result.getCode() == 0) {
                            ArrayList<ChatRoomMemberInfo> infos = result.getData();
                            // The size is read once. Each remove/add pair below puts the entry
                            // back at the same index, so the size and all indexes stay valid
                            // through the loop.
                            int count = businessList.size();
                            for (int i = 0; i < count; i++) {
                                // Header rows are matched through their nested history entries.
                                // All other rows, placeholders included, are matched on their own
                                // uid.
                                if (businessList.get(i).getType() == 1) {
                                    List<ListBusinesEntity.HistoryEntity> histories = businessList.get(i).getHistory();
                                    int count1 = histories.size();
                                    for (int i1 = 0; i1 < count1; i1++) {
                                        for (ChatRoomMemberInfo info : infos) {
                                            if (TextUtils.equals(histories.get(i1).getUid(), info.getUid())) {
                                                ListBusinesEntity.HistoryEntity historyEntity = histories.remove(i1);
                                                historyEntity.setUserName(info.getNickname());
                                                historyEntity.setHeadUrl(info.getPicture());
                                                histories.add(i1, historyEntity);
                                            }

                                        }
                                    }
                                    businessList.get(i).setHistory(histories);
                                } else {
                                    for (ChatRoomMemberInfo info : infos) {
                                        if (TextUtils.equals(businessList.get(i).getUid(), info.getUid())) {
                                            ListBusinesEntity businessEntity = businessList.remove(i);
                                            businessEntity.setHeadUrl(info.getPicture());
                                            businessEntity.setUserName(info.getNickname());
                                            // Marks the signed-in user's own row. The check is
                                            // skipped when no session user or uid is available.
                                            if (SessionUtils.getUserInfo() != null && !TextUtils.isEmpty(SessionUtils.getUserInfo().getUid())) {
                                                if (TextUtils.equals(SessionUtils.getUserInfo().getUid(), businessEntity.getUid())) {
                                                    businessEntity.setOverself(true);
                                                }

                                            }
                                            businessList.add(i, businessEntity);
                                        }
                                    }
                                }
                            }
                            // The cache is rewritten on every applied response. With chunked
                            // lookups, the last write reflects all patches applied up to that
                            // point.
                            String moni_rank = JsonUtils.toJson(businessList);
                            cacheManager.putString("month_moni_cache_rank", moni_rank);
                            // Only rank lookups refresh the adapter here. Header names wait for a
                            // later refresh.
                            if (isme) {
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

/*
 * Shows a daily simulated-trading ranking as one RecyclerView list held in entityList and drawn by
 * RankingListAdapter. On start it shows the last cached list, then loadHistory fetches the history
 * ranking. showHistory puts that ranking's top three into a header row and calls loadRank, which
 * rebuilds the ranked rows and nearby rows under that header. Each batch of uids goes to
 * loadUserInfo, whose responses fill in nicknames and pictures in place, refresh the adapter and
 * save the whole list back to the preferences cache. Rows are told apart by type: 1 is the history
 * header, 2 a ranked user, 3 a gap placeholder.
 */
package com.ixmedor.app.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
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
 * 日模拟交易
 */
public class DayMoniListFragment extends BaseFragment {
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
	@BindView(R.id.view_top)
	View view_top;

	/**
	 * Rows shown by the list. The show and load methods change this one instance in place, and
	 * each change is followed by notifyDataSetChanged.
	 */
	private List<ListBusinesEntity> entityList;
	private RankingListAdapter adapter;
	private PrefsHelper cache;
	/**
	 * Number of ranked rows that loadRank requests. It stays 10 unless the stored config entry
	 * overrides it, and it also sets where the nearby-list gap placeholder goes.
	 */
	private int rankSize = 10;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_common_list_layout;
	}

	/**
	 * The adapter is built over entityList before any request starts, so later additions to the
	 * list only need notifyDataSetChanged.
	 */
	@Override
	protected void initView() {
		super.initView();
		cache = PrefsHelper.from(AppUtils.getContext());
		rlViewBarTitle.setVisibility(View.GONE);
		mRecyclerView.setBackground(AppUtils.getDrawable(R.color.backgound));
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(AppUtils.getContext(), LinearLayoutManager.VERTICAL, false));
		entityList = new ArrayList<>();
		adapter = new RankingListAdapter(entityList);
		mRecyclerView.setAdapter(adapter);

		// Reads a stored config entry, and its value replaces rankSize only when its name is
		// igame_rank_size. A value that is not numeric makes parseInt throw NumberFormatException
		// here.
		String enity = SessionUtils.getEntityJson("t_s_config", "1");
		if (!TextUtils.isEmpty(enity)) {
			ListModelInfo bean = JsonUtils.fromJson(enity, ListModelInfo.class);
			if (bean != null) {
				if (TextUtils.equals(bean.getName(), "igame_rank_size")) {
					rankSize = Integer.parseInt(bean.getValue());
				}

			}
		}

		// A list cached on an earlier visit is shown at once, so the screen is not empty while
		// requests run. Both branches then fetch fresh data.
		if (!TextUtils.isEmpty(cache.getString("day_moni_cache_rank", null))) {
			List<ListBusinesEntity> list = JsonUtils.fromJson(cache.getString("day_moni_cache_rank", null), new TypeToken<List<ListBusinesEntity>>() {
			}.getType());
			if (list != null) {
				entityList.addAll(list);
				adapter.notifyDataSetChanged();
			}
			loadHistory();

		} else {
			loadHistory();
		}

	}


	/**
	 * 加载历史排行
	 */
	private void loadHistory() {
		// Fetches the history ranking for the DAY period with a fixed count of 10, whatever
		// rankSize is. bindToLifecycle ties the request to the fragment lifecycle. On success
		// showHistory takes over and starts loadRank; on error only the ResultObserver handling
		// runs, so loadRank is not called.
		ApiClient.getInstance(1).getService().getHistoryRank(SessionUtils.getToken()
				, "history_igame_simulate", "OPPONENT_UPDOWN", 10, "DAY")
				.compose(RxSchedulers
						.applySchedulers()).compose(this.<HIstoryListModel>bindToLifecycle())
				.subscribe(new ResultObserver<HIstoryListModel>() {
					@Override
					public void onResult(HIstoryListModel response) {
						super.onResult(response);
						showHistory(response);
					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
					}
				});
	}

	/**
	 * 加载排行榜列表
	 */
	private void loadRank() {
		// Requests the DAY ranking limited to rankSize rows, together with a nearby list. The
		// response goes to showRankList.
		ApiClient.getInstance(1).getService().getRankList(SessionUtils.getToken(),
				"igame_simulate", "OPPONENT_UPDOWN", "DAY", rankSize)
				.compose(RxSchedulers
						.applySchedulers()).compose(this.<ListModel>bindToLifecycle())
				.subscribe(new ResultObserver<ListModel>() {
					@Override
					public void onResult(ListModel response) {
						super.onResult(response);
						showRankList(response);

					}

					@Override
					public void onError(Throwable throwable) {
						super.onError(throwable);
					}
				});

	}

	/**
	 * 展示排行榜
	 */

	private void showRankList(ListModel response) {
		// A null response leaves the list unchanged, including any cached rows.
		if (response == null) {

			return;
		}
		List<ListModel.RankListBean> rankList = response.getRankList();
		List<String> rankLists = new ArrayList<>();
		// Rebuilds the list from scratch, but keeps a type-1 history header at position 0 if one
		// is there. This way the ranking results do not wipe the header that showHistory placed
		// first.
		if (entityList != null && entityList.size() > 0) {
			ListBusinesEntity bean = entityList.remove(0);
			entityList.clear();
			if (bean.getType() == 1) {
				entityList.add(0, bean);
			}
		}
		if (rankList != null && !rankList.isEmpty()) {
			ListBusinesEntity businesEntity;
			for (int i = 0; i < rankList.size(); i++) {
				businesEntity = new ListBusinesEntity();
				// The first three rows get the first, second and three flags, and only the first
				// also gets flagType 1. Example: with 5 ranked users, indexes 0, 1 and 2 are
				// flagged and indexes 3 and 4 carry no flag.
				if (i == 0) {
					businesEntity.setFirst(true);
					businesEntity.setFlagType(1);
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
				rankLists.add(String.valueOf(rankList.get(i).getUid()));
				entityList.add(businesEntity);
			}

			//防止集合太大，分割集合数据
			if (rankLists.size() > 20) {
				// Each chunk becomes its own member-info request. Every response matches by uid
				// against the whole list, so the responses can arrive in any order.
				List<List<String>> lists = AppUtils.splitIntoChunks(rankLists);
				for (List<String> rankLists1 : lists) {
					loadUserInfo(rankLists1, true);
				}
			} else {
				loadUserInfo(rankLists, true);
			}

		}
		List<ListModel.NearbyListBean> nearbyList = response.getNearbyList();
		if (nearbyList != null && !nearbyList.isEmpty()) {
			//通过标记Isplaceholder分隔list
			boolean isplaceholder = true;
			List<String> topUid = new ArrayList<>();
			for (ListModel.NearbyListBean nearbyListBean : nearbyList) {
				// Adds one type-3 placeholder before the first nearby entry ranked above rankSize
				// + 1. Example: with rankSize 10 and nearby ranks 11, 12 and 13, the rows are 11,
				// placeholder, 12, 13; nearby rank 11 alone adds no placeholder.
				if (nearbyListBean.getRank() > (rankSize + 1) && isplaceholder) {
					ListBusinesEntity businesEntity = new ListBusinesEntity();
					businesEntity.setType(3);
					businesEntity.setIsplaceholder(true);
					entityList.add(businesEntity);
					isplaceholder = false;
				}
				ListBusinesEntity businesEntity = new ListBusinesEntity();
				businesEntity.setType(2);
				businesEntity.setUid(String.valueOf(nearbyListBean.getUid()));
				businesEntity.setProfit(String.valueOf(nearbyListBean.getProfit()));
				businesEntity.setRank(nearbyListBean.getRank());
				topUid.add(String.valueOf(nearbyListBean.getUid()));
				entityList.add(businesEntity);
			}
			// The nearby uids go out in a single request, with no chunking.
			loadUserInfo(topUid, true);
		}
		adapter.notifyDataSetChanged();

	}

	/**
	 * 展示历史排行
	 */
	private void showHistory(HIstoryListModel response) {
		List<HIstoryListModel.RankListBean> rankList = response.getRankList();
		ListBusinesEntity businesEntity = new ListBusinesEntity();
		List<ListBusinesEntity.HistoryEntity> historyEntityList = new ArrayList<>();
		// When there are no history rows, the top view is hidden and the code goes straight to
		// loadRank without touching the list.
		if (response == null || response.getRankList() == null || response.getRankList().size() <= 0) {
			view_top.setVisibility(View.GONE);
			loadRank();
		} else {
			view_top.setVisibility(View.VISIBLE);
			List<String> rankLists = new ArrayList<>();
			for (int i = 0; i < rankList.size(); i++) {
				// Keeps at most the first three history entries; for example, a ranking of 10
				// yields three HistoryEntity objects.
				if (i == 3) {
					break;
				}
				ListBusinesEntity.HistoryEntity historyEntity = new ListBusinesEntity.HistoryEntity();
				historyEntity.setUid("" + rankList.get(i).getUid());
				historyEntity.setProfit(String.valueOf(rankList.get(i).getProfit()));
				if (rankList.get(i).getReward() != null) {
					historyEntity.setRewardname(rankList.get(i).getReward().getName());
					historyEntity.setReqardimage(rankList.get(i).getReward().getImage());
				}
				historyEntity.setType(1);
				rankLists.add(String.valueOf(rankList.get(i).getUid()));
				historyEntityList.add(historyEntity);
			}
			businesEntity.setType(1);
			businesEntity.setHistory(historyEntityList);
			// Puts the new header at index 0. An existing type-1 header is replaced; otherwise the
			// old first row stays, directly after the new header.
			if (entityList != null && entityList.size() > 0) {
				ListBusinesEntity bean = entityList.remove(0);
				if (bean.getType() == 1) {
					entityList.add(0, businesEntity);
				} else {
					entityList.add(0, bean);
					entityList.add(0, businesEntity);
				}
			} else {
				entityList.add(0, businesEntity);
			}

			loadUserInfo(rankLists, true);
			// loadRank runs only after the header is placed, so showRankList finds the header and
			// keeps it.
			loadRank();

		}

	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo(List<String> uid, final boolean showAdapter) {
		// Sends the uids as one comma-joined string, so ["7", "9"] becomes "7,9".
		ApiClient.getInstance(1).getService().getMemberInfoList(Joiner.on(",").join(uid)).compose(RxSchedulers
				.applySchedulers()).compose(this.<ListRoomMemberInfo>bindToLifecycle())
				.subscribe(new ResultObserver<ListRoomMemberInfo>() {
					@Override
					public void onResult(ListRoomMemberInfo response) {
						super.onResult(response);
						// A missing or empty data list stops here, leaving the list, the cache and
						// the adapter untouched.
						if (response.getData() == null || response.getData().isEmpty()) {
							return;
						}
						if (response.getCode() == 0) {
							ArrayList<ChatRoomMemberInfo> infos = response.getData();
							int entityListSize = entityList.size();
							for (int i = 0; i < entityListSize; i++) {
								// Type-1 rows match uids inside their history list, and every
								// other row matches its own uid. Each matched entry is removed and
								// put back at the same index, so positions and the loop bounds
								// stay the same.
								if (entityList.get(i).getType() == 1) {
									List<ListBusinesEntity.HistoryEntity> historyEntityList = entityList.get(i).getHistory();
									int size = historyEntityList.size();
									for (int j = 0; j < size; j++) {
										for (ChatRoomMemberInfo info : infos) {
											if (TextUtils.equals(historyEntityList.get(j).getUid(), info.getUid())) {
												ListBusinesEntity.HistoryEntity history = historyEntityList.remove(j);
												history.setUserName(info.getNickname());
												history.setHeadUrl(info.getPicture());
												historyEntityList.add(j, history);
											}
										}
									}
									entityList.get(i).setHistory(historyEntityList);
								} else {
									for (ChatRoomMemberInfo info : infos) {
										if (TextUtils.equals(entityList.get(i).getUid(), info.getUid())) {
											ListBusinesEntity bean = entityList.remove(i);
											bean.setHeadUrl(info.getPicture());
											bean.setUserName(info.getNickname());
											// Marks the row of the signed-in user, but only when a
											// stored user with a non-empty uid exists.
											if (!(SessionUtils.getUserInfo() == null || TextUtils.isEmpty(SessionUtils.getUserInfo().getUid()))) {
												if (TextUtils.equals(SessionUtils.getUserInfo().getUid(), bean.getUid())) {
													bean.setOverself(true);
												}
											}

											entityList.add(i, bean);
										}
									}
								}
							}
							// Saves the whole list, with whatever names and pictures are filled in
							// so far, for the next initView. Each successful response overwrites
							// the earlier snapshot.
							String entityjson = JsonUtils.toJson(entityList);
							cache.putString("day_moni_cache_rank", entityjson);
							// Every call shown passes true, so each successful response refreshes
							// the adapter.
							if (showAdapter) {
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

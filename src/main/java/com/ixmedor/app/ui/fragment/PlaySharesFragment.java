/*
 * Shows a play panel with three entries that each open their own activity, and fills it from three
 * server requests every time the fragment starts: dream participants with avatars, index-guess
 * participants with avatars, and a pending reward-gold total. setupViews wires the clicks once.
 * onStart fires the three loaders, which subscribe on the io scheduler, deliver on the main thread
 * and are composed with bindToLifecycle. The bound view fields are shared with
 * PlaySharesFragment_ViewBinding, which sets them to null on unbind, so the first stage of each
 * loader drops replies whose views are gone. An EventBus event can reload just the gold total.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.common.base.Joiner;
import com.jakewharton.rxbinding2.view.RxView;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.ChatRoomMemberInfo;
import com.ixmedor.app.bean.DreamPlayer;
import com.ixmedor.app.bean.GuessPlayer;
import com.ixmedor.app.bean.ListRoomMemberInfo;
import com.ixmedor.app.bean.TotalGoldCount;
import com.ixmedor.app.model.FlagHolder;
import com.ixmedor.app.http.BaseObserver;
import com.ixmedor.app.http.ResponseObserver;
import com.ixmedor.app.http.api.ApiClient;
import com.ixmedor.app.ui.activity.playstock.BountyActivity;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.NovoiceGuideActivity;
import com.ixmedor.app.ui.activity.playstock.PickerNumActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.widget.CircleImageView;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.LogUtils;
import com.ixmedor.app.utils.PrefsHelper;
import com.ixmedor.app.utils.ScreenUtils;
import com.ixmedor.app.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaySharesFragment extends BaseFragment {
    /**
     * PlaySharesFragment_ViewBinding sets these from the layout and its unbind sets them back to
     * null, which is why the loaders filter on them being non-null before touching them.
     */
    @BindView(R.id.rl_make_dream)
    RelativeLayout rlMakeDream;
    @BindView(R.id.rl_bounty)
    RelativeLayout rlBounty;
    @BindView(R.id.rl_index_guess)
    RelativeLayout rlIndexGuess;
    @BindView(R.id.tv_totalGoldCount)
    TextView tvTotalGoldCount;
    @BindView(R.id.tv_player_count)
    TextView tvPlayerCount;
    @BindView(R.id.tv_open_prize_time)
    TextView tvOpenPrizeTime;
    @BindView(R.id.iv_dream)
    ImageView ivDream;
    @BindView(R.id.ll_dream_avatar)
    LinearLayout llDreamAvatar;
    @BindView(R.id.iv_index_guess)
    ImageView ivIndexGuess;
    @BindView(R.id.ll_guess_avatar)
    LinearLayout llGuessAvatar;
    @BindView(R.id.guess_player_count)
    TextView guessPlayerCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_share;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // The preference is read inside the click handler on every click, not here, so a value
        // stored after setup still changes which activity the next click opens.
        PrefsHelper mDataManager = PrefsHelper.from(AppUtils.getContext());
        // First visit goes through the guide, later visits straight to the number picker
        RxView.clicks(rlMakeDream).subscribe(o -> {
            // A missing key and a stored empty value both send the user to the guide, because
            // TextUtils.isEmpty is true for null and for an empty string.
            if (TextUtils.isEmpty(mDataManager.getString("interpret_dream", null))) {
                startActivity(new Intent(getContext(), NovoiceGuideActivity.class));
            } else {
                startActivity(new Intent(getContext(), PickerNumActivity.class));
            }
        });
        RxView.clicks(rlBounty).subscribe(o -> startActivity(new Intent(getContext(), BountyActivity.class)));
        RxView.clicks(rlIndexGuess).subscribe(o -> startActivity(new Intent(getContext(), IndexGuessActivity.class)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so returning from any of the launched
        // activities refreshes counts and avatars. Both player loaders are asked for a page of 3.
        loadDreamPlayers(3);
        loadGuessPlayers(3);
        loadTotalGoldCount();
    }


    /**
     * Requests pageSize dream participants. On a good reply it writes the total count into
     * tvPlayerCount and rebuilds the avatar row from the returned list.
     */
    private void loadDreamPlayers(int pageSize) {
        ApiClient.getInstance().getDreamPlayers(pageSize)
                .compose(this.<DreamPlayer>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(player -> tvPlayerCount != null && llDreamAvatar != null)
                .subscribe(new ResponseObserver<DreamPlayer>() {
                    @Override
                    public void onSuccess(DreamPlayer dreamPlayer) {
                        super.onSuccess(dreamPlayer);
                        // A null or empty list or a non-zero code returns early, leaving the
                        // previous count and avatars on screen instead of clearing them.
                        if (dreamPlayer.getData() == null || dreamPlayer.getData().isEmpty() ||
                                dreamPlayer.getCode() != 0)
                            return;
                        tvPlayerCount.setText(String.format("%d人参加", dreamPlayer.getCount()));
                        // Clearing first keeps repeated onStart loads from stacking avatars, since
                        // each list item adds one view.
                        llDreamAvatar.removeAllViews();
                        // Each entry gets a 20dp circle with a border width of 2, a gray border
                        // and a 5dp left margin. A null entry still gets an empty circle, so the
                        // row length always equals the list size.
                        for (int k = 0; k < dreamPlayer.getData().size(); k++) {
                            DreamPlayer.Data data = dreamPlayer.getData().get(k);
                            CircleImageView imgAvatar = new CircleImageView(getContext());
                            imgAvatar.setBorderWidth(2);
                            imgAvatar.setBorderColor(Color.parseColor("#9B9B9B"));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 20.0F), ScreenUtils.dip2px(getContext(), 20.0F));
                            params.setMargins(ScreenUtils.dip2px(getContext(), 5.0F), 0, 0, 0);
                            imgAvatar.setLayoutParams(params);
                            llDreamAvatar.addView(imgAvatar);
                            if (data != null) {
                                Glide.with(getContext()).load(data.getPicture()).centerCrop().into(imgAvatar);
                            }
                        }
                    }

                    // Only delegates to ResponseObserver, so on failure both the count and the
                    // avatars keep their earlier content.
                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }

                });
    }

    // Loads the index-guess participants, then their avatars
    private void loadGuessPlayers(int pageSize) {
        // The count comes from this first reply, and the pictures come from a second request built
        // from its player ids. The mode constant is sent as given.
        ApiClient.getInstance().getGuessPlayers(UserUtils.getUserId(), "OPPONENT_UPDOWN", pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GuessPlayer>bindToLifecycle())
                .filter(player -> guessPlayerCount != null && llGuessAvatar != null)
                .subscribe(new ResponseObserver<GuessPlayer>() {


                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onSuccess(GuessPlayer guessPlayer) {
                        super.onSuccess(guessPlayer);
                        // The count is written whenever the code is 0, even if the player list
                        // turns out empty. In that case the avatar row keeps its earlier contents.
                        if (guessPlayer.getCode() == 0) {

                            guessPlayerCount.setText(String.format("%d人参加", guessPlayer.getCount()));
                            ArrayList<String> players = guessPlayer.getPlayer();
                            if (players == null || players.isEmpty())
                                return;

                            // The ids are joined with commas into one argument, so ["a","b","c"]
                            // becomes "a,b,c". The nested stream is bound through
                            // PlaySharesFragment.this because plain this here is the anonymous
                            // observer.
                            ApiClient.getInstance().getRoomMembers(Joiner.on(",").join(players))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .compose(PlaySharesFragment.this.<ListRoomMemberInfo>bindToLifecycle())
                                    .subscribe(new ResponseObserver<ListRoomMemberInfo>() {
                                        @Override
                                        public void onFailure(com.ixmedor.app.bean.Exception e) {
                                            super.onFailure(e);
                                        }

                                        @Override
                                        public void onSuccess(ListRoomMemberInfo listRoomMemberInfo) {
                                            super.onSuccess(listRoomMemberInfo);
                                            if (listRoomMemberInfo.getCode() == 0) {
                                                // Same rebuild as the dream row: clear the row, then
                                                // add one 20dp bordered circle per member, left
                                                // empty for a null member.
                                                llGuessAvatar.removeAllViews();
                                                for (int k = 0; k < listRoomMemberInfo.getData().size(); k++) {
                                                    ChatRoomMemberInfo memberInfo = listRoomMemberInfo.getData().get(k);
                                                    CircleImageView imgAvatar = new CircleImageView(getContext());
                                                    imgAvatar.setBorderWidth(2);
                                                    imgAvatar.setBorderColor(Color.parseColor("#9B9B9B"));
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 20.0F), ScreenUtils.dip2px(getContext(), 20.0F));
                                                    params.setMargins(ScreenUtils.dip2px(getContext(), 5.0F), 0, 0, 0);
                                                    imgAvatar.setLayoutParams(params);
                                                    llGuessAvatar.addView(imgAvatar);
                                                    if (memberInfo != null) {
                                                        Glide.with(getContext()).load(memberInfo.getPicture()).centerCrop().into(imgAvatar);
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Fetches the current user's pending reward gold. It uses BaseObserver rather than
     * ResponseObserver, and its onFailure only logs the message.
     */
    private void loadTotalGoldCount() {
        ApiClient.getInstance().getTotalGoldCount(UserUtils.getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TotalGoldCount>bindToLifecycle())
                .filter(count -> tvTotalGoldCount != null)
                .subscribe(new BaseObserver<TotalGoldCount>() {

                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        LogUtils.error(e.getMessage());
                    }

                    @Override
                    public void onSuccess(TotalGoldCount totalGoldCount) {
                        // A null body or an empty rewardGold leaves the label as it was. Otherwise
                        // the amount is put before the fixed suffix, so "120" shows as "120"
                        // followed by the suffix text.
                        if (totalGoldCount != null) {
                            if (!TextUtils.isEmpty(totalGoldCount.getRewardGold())) {
                                tvTotalGoldCount.setText(totalGoldCount.getRewardGold() + "金币待领取");
                                System.out.println("金币待领取" + System.currentTimeMillis());
                            }

                        }

                    }
                });

    }

    /**
     * Only events with the flag set reload the gold total; any other FlagHolder is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRewardGold(FlagHolder refreshEvent) {

        // The event arrives on the main thread, so this reload starts from the UI thread just like
        // the calls from onStart.
        if (refreshEvent.getFlag()) {
            loadTotalGoldCount();
        }
    }

}
